/*
 * Uses Spring to build the RPC and MQ trace contexts and exports a Supplier over Dubbo, so main
 * can follow one trace from caller to remote call to message to consumer. The tests check that a
 * stamped message keeps its trace across threads, and that a provider sees the caller's trace only
 * on the call where it was attached.
 */
package cn.norvorix.tracing.rocketmq;

import cn.norvorix.tracing.core.utils.TracingAutoConfiguration;
import cn.norvorix.tracing.dubbo.RpcTraceContext;

import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ServiceConfig;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.apache.rocketmq.common.message.Message;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The start (main), one trace from a Dubbo call into a message, and the tests.
 */
public class TracingExampleTest {

    public static void main(String[] args) {
        AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(TracingAutoConfiguration.class);
        RpcTraceContext rpc = spring.getBean(RpcTraceContext.class);
        MqTraceContext mq = spring.getBean(MqTraceContext.class);
        // Each remote.get() runs this on the provider side, stamping a new message with the trace
        // that side holds at that moment.
        Supplier<Message> remote = serve(() -> {
            Message message = new Message();
            mq.product(message);
            return message;
        });
        System.out.println("caller: " + rpc.product());
        // Attaches the caller's trace id so that the next remote call carries it.
        rpc.addRpcContext();
        Message message = remote.get();
        // Consuming on a pool thread shows that the trace comes from the message property, not
        // from this thread's own state.
        CompletableFuture.runAsync(() -> mq.consumer(traceDTO -> System.out.println("consumer: " + traceDTO), message)).join();
        // This second call is made without addRpcContext, to show what an unattached call yields.
        System.out.println("untraced call: " + remote.get().getUserProperty(MqTraceContext.TRACE_ID));
        // Ends the JVM even while the exported service is still open.
        System.exit(0);
    }

    /**
     * Exports the service (see dubbo.properties) and refers it directly.
     */
    static <T> Supplier<T> serve(Supplier<T> service) {
        // Uses the raw Supplier interface as the service contract, so the returned proxy is an
        // unchecked Supplier<T>.
        ServiceConfig<Supplier> config = new ServiceConfig<>();
        config.setInterface(Supplier.class);
        config.setRef(service);
        config.export();
        ReferenceConfig<Supplier> reference = new ReferenceConfig<>();
        reference.setInterface(Supplier.class);
        // Refers straight to the local provider on Dubbo's default port, with no registry in
        // between.
        reference.setUrl("dubbo://127.0.0.1:20880");
        return reference.get();
    }

    @Test
    public void consumerOnAnotherThreadTakesTheStampedTraceOrStartsAFreshOne() {
        MqTraceContext context = new RocketmqTraceContext();
        Message message = new Message();
        String traceId = context.product(message).getTraceId();
        assertEquals(traceId, CompletableFuture.supplyAsync(() -> context.consumer(traceDTO -> { }, message)).join().getTraceId());
        // Consumer first clears the thread's trace, so a missing property gives a new random id
        // even on a thread that already holds one.
        assertNotEquals(traceId, context.consumer(traceDTO -> { }, new Message()).getTraceId());
    }

    @Test
    public void providerRestoresTheCallersTraceOnlyWhenItIsAttached() {
        RpcTraceContext context = new AnnotationConfigApplicationContext(TracingAutoConfiguration.class)
                .getBean(RpcTraceContext.class);
        Supplier<String> remote = serve(() -> context.product().getTraceId());
        String traceId = context.product().getTraceId();
        context.addRpcContext();
        assertEquals(traceId, remote.get());
        // The attachment applied only to the first call, so the second call gets a trace other
        // than the caller's.
        assertNotEquals(traceId, remote.get());
    }
}
