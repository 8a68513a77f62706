/*
 * Ties the thread's trace to Dubbo calls: addRpcContext puts the current trace id into the call's
 * attachments, starting a trace if none exists, and consumer adopts an attached id or starts a
 * fresh trace.
 */
package cn.norvorix.tracing.dubbo;

import cn.norvorix.tracing.core.AbstractTraceContext;
import cn.norvorix.tracing.core.dto.TraceDTO;

import com.alibaba.dubbo.rpc.RpcContext;

import java.util.function.Consumer;

import org.springframework.stereotype.Component;

/**
 * Carries the trace id in Dubbo's RpcContext attachments.
 */
@Component
public class DubboTraceContext extends AbstractTraceContext implements RpcTraceContext {

    @Override
    public TraceDTO consumer(Consumer<TraceDTO> action) {
        return consumer(action, RpcContext.getContext().getAttachment(TRACE_ID));
    }

    @Override
    public void addRpcContext() {
        RpcContext.getContext().setAttachment(TRACE_ID, product().getTraceId());
    }
}
