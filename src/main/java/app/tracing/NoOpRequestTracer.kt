/*
 * Implements RequestTracer with an empty callback, so requests end without tracing work.
 */
package app.tracing

import trace.Span
import okhttp3.Request
import okhttp3.Response

class NoOpRequestTracer : RequestTracer {
    override fun onRequestEnd(request: Request, span: Span, response: Response?, e: Throwable?) {}
}
