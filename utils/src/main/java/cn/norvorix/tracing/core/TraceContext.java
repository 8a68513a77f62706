package cn.norvorix.tracing.core;

/**
 * What the RPC and MQ trace contexts share.
 */
public interface TraceContext {
    /**
     * The name under which a trace id travels.
     */
    String TRACE_ID = "traceId";
}
