/*
 * Provider-side Dubbo filter that, on each call, hands the trace context a callback logging any
 * trace object it supplies, then forwards the invocation unchanged.
 */
package cn.norvorix.tracing.dubbo.product.filter;

import cn.norvorix.tracing.core.utils.SpringApplicationContext;
import cn.norvorix.tracing.dubbo.DubboTraceContext;
import cn.norvorix.tracing.dubbo.RpcTraceContext;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Activate(group = {"provider"})
public class DubboFilter implements Filter {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    // Looked up when the filter is constructed, so the Spring context must already be available
    // when Dubbo creates this filter.
    RpcTraceContext traceContext = SpringApplicationContext.getBean(DubboTraceContext.class);

    public DubboFilter() {
        System.out.println("-------DubboFilter-------");
    }


    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        logger.info("filter");

        traceContext.consumer(traceDTO -> {
            logger.info("traceDTO:{}", traceDTO);
        });
        // The result and any RpcException pass through untouched.
        return invoker.invoke(invocation);
    }


}
