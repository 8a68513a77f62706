/*
 * Base for RocketMQ trace contexts, joining the core abstract context with MqTraceContext.
 */
package cn.norvorix.tracing.rocketmq;

import cn.norvorix.tracing.core.AbstractTraceContext;

public abstract class AbstractMqTraceContext extends AbstractTraceContext implements MqTraceContext {
}
