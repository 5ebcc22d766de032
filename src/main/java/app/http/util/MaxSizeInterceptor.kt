package app.http.util

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.source

/**
 * Interceptor that limits the response body size to the value of the request's "Max-Size" header.
 */
class MaxSizeInterceptor : Interceptor {
    companion object {
        private const val HEADER = "Max-Size"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder().apply {
            /**
             * The Max-Size header is only read locally, so strip it from the outgoing request.
             */
            removeHeader(HEADER)
        }.build()

        // The stripped request is sent, but the header is still read from the original request
        // below.
        val response = chain.proceed(newRequest)
        val body = response.body

        // A missing header or one that is not a whole number leaves the response unwrapped, with
        // no size limit.
        return request.headers(HEADER).firstOrNull()?.let { maxSizeHeaderValue ->
            maxSizeHeaderValue.toLongOrNull()?.let { maxSize ->
                response.newBuilder().apply {
                    // The declared content length and type are kept; only reading the body is
                    // capped, so a larger body fails mid-read with an IOException.
                    body(
                        ResponseBody.create(
                            body!!.contentType(),
                            body.contentLength(),
                            BoundedInputStream(
                                body.byteStream(),
                                maxSize,
                            ).source().buffer()
                        )
                    )
                }.build()
            }
        } ?: response
    }
}
