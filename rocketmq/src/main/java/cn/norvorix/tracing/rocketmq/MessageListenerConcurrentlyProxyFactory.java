/*
 * Builds a CGLIB subclass of a concurrent RocketMQ listener class and routes its calls through
 * intercept, which forwards each one unchanged to the listener's own method.
 */
package cn.norvorix.tracing.rocketmq;

import java.lang.reflect.Method;

import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.proxy.Enhancer;
import org.springframework.cglib.proxy.MethodInterceptor;
import org.springframework.cglib.proxy.MethodProxy;

/**
 * 消费端的代理方案，弃用
 */
@Deprecated
public class MessageListenerConcurrentlyProxyFactory<T extends MessageListenerConcurrently> implements MethodInterceptor {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    private static volatile MessageListenerConcurrentlyProxyFactory factory;
    private final MqTraceContext traceContext;
    private final T messageListenerConcurrently;

    private MessageListenerConcurrentlyProxyFactory(Class<T> argumentClass) {
        Enhancer enhancer = new Enhancer();
        // CGLIB subclasses argumentClass, so that class must be non-final and have a visible
        // no-argument constructor for create to succeed.
        enhancer.setSuperclass(argumentClass);
        enhancer.setCallback(this);
        enhancer.setClassLoader(argumentClass.getClassLoader());
        this.messageListenerConcurrently = (T) enhancer.create();
        traceContext = new RocketmqTraceContext();
    }

    @Override
    public Object intercept(Object o, Method method, Object[] objects, MethodProxy methodProxy) throws Throwable {
        // invokeSuper runs the original method, while invoking method on o would re-enter
        // intercept endlessly.
        return methodProxy.invokeSuper(o, objects);
    }
}
