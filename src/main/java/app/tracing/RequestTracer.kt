/*
 * Single-method callback receiving a request, its span, an optional response and an error.
 */
package app.tracing

import trace.Span
import okhttp3.Request
import okhttp3.Response

fun interface RequestTracer {
    fun onRequestEnd(request: Request, span: Span, response: Response?, e: Throwable?)
}
