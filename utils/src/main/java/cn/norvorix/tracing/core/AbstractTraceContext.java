package cn.norvorix.tracing.core;

import cn.norvorix.tracing.core.dto.TraceDTO;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * Keeps the current thread's trace for the RPC and MQ sides.
 */
public abstract class AbstractTraceContext implements TraceContext {
    private static final ThreadLocal<TraceDTO> CURRENT = new ThreadLocal<>();

    /**
     * product 相当于发起方: the thread's trace, started when it has none.
     */
    public TraceDTO product() {
        if (CURRENT.get() == null) {
            CURRENT.set(new TraceDTO(UUID.randomUUID().toString()));
        }
        return CURRENT.get();
    }

    /**
     * Makes the carried trace id, or a new trace when it is null, the thread's trace.
     */
    protected TraceDTO consumer(Consumer<TraceDTO> action, String traceId) {
        CURRENT.set(traceId == null ? null : new TraceDTO(traceId));
        action.accept(product());
        return product();
    }
}
