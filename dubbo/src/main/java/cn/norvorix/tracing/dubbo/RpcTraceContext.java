package cn.norvorix.tracing.dubbo;

import cn.norvorix.tracing.core.TraceContext;
import cn.norvorix.tracing.core.dto.TraceDTO;

import java.util.function.Consumer;

import javax.validation.constraints.NotNull;

/**
 * Extends TraceContext with the RPC operations; consumer takes a non-null action, and consumer and
 * product each return a TraceDTO.
 */
public interface RpcTraceContext extends TraceContext {
    /**
     * consumer operation.
     *
     * @param action record
     * @return TraceDTO
     */
    TraceDTO consumer(@NotNull Consumer<TraceDTO> action);

    /**
     * add rpc context
     */
    void addRpcContext();

    /**
     * product 相当于发起方
     *
     * @return TraceDTO
     */
    TraceDTO product();
}
