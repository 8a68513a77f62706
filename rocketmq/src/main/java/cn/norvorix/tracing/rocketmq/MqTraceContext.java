package cn.norvorix.tracing.rocketmq;

import cn.norvorix.tracing.core.TraceContext;
import cn.norvorix.tracing.core.dto.TraceDTO;

import java.util.function.Consumer;

import javax.validation.constraints.NotNull;

import org.apache.rocketmq.common.message.Message;

/**
 * Rocketmq跟踪上下文定义
 */
public interface MqTraceContext extends TraceContext {
    /**
     * 发送消息
     *
     * @param message 消息对象
     * @return TraceDTO
     */
    TraceDTO product(Message message);

    /**
     * 消费消息
     *
     * @param consumer 回调，处理实际访问的返回结果
     * @param message  消息对象
     * @return TraceDTO
     */
    TraceDTO consumer(@NotNull Consumer<TraceDTO> consumer, Message message);
}
