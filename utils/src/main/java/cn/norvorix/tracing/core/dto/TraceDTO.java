/*
 * Holds one trace id, fixed at construction, and prints it in toString for the example's console
 * output.
 */
package cn.norvorix.tracing.core.dto;

/**
 * One trace, known by its id.
 */
public class TraceDTO {
    private final String traceId;

    public TraceDTO(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    @Override
    public String toString() {
        return "TraceDTO{traceId=" + traceId + "}";
    }
}
