/*
 * Carries the thread's trace on a RocketMQ message: product stamps the trace id, starting a trace
 * if the thread has none, and consumer adopts the stamped id as the thread's trace.
 */
package cn.norvorix.tracing.rocketmq;

import cn.norvorix.tracing.core.dto.TraceDTO;

import java.util.function.Consumer;

import org.apache.rocketmq.common.message.Message;
import org.springframework.stereotype.Component;

/**
 * Carries the trace id as a user property of the message.
 */
@Component
public class RocketmqTraceContext extends AbstractMqTraceContext {

    @Override
    public TraceDTO product(Message message) {
        TraceDTO traceDTO = product();
        message.putUserProperty(TRACE_ID, traceDTO.getTraceId());
        return traceDTO;
    }

    @Override
    public TraceDTO consumer(Consumer<TraceDTO> consumer, Message message) {
        // An unstamped message gives null here, so the consumer starts a new trace instead.
        return consumer(consumer, message.getUserProperty(TRACE_ID));
    }
}
