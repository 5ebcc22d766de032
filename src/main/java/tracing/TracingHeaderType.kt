/*
 * Lists the supported tracing header formats, each storing its own name.
 */
package tracing

enum class TracingHeaderType(private val headerType: String) {
    DATADOG("DATADOG"),
    B3("B3"),
    B3MULTI("B3MULTI"),
    TRACECONTEXT("TRACECONTEXT");
}
