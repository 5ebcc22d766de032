/*
 * Decodes a response only when its Content-Encoding header equals "br", handing the work to
 * BrotliBodyDecoder, then rebuilds the result with Content-Encoding removed so the headers no
 * longer describe a compressed body.
 */
package brotli

import java.io.IOException
import okhttp3.Response

class BrotliInterceptor(
    private val brotliResolver: BrotliBodyDecoder,
) : ResponseInterceptor {
    @Throws(IOException::class)
    override fun intercept(response: Response): Response {
        // The comparison is exact and case-sensitive, so "BR" or "gzip, br" returns the response
        // untouched.
        val initialResponse = if (response.header(HEADER_CONTENT_ENCODING) == BROTLI_ENCODING) {
            brotliResolver.intercept(response)
        } else {
            return response
        }

        // Built from the original headers; Content-Encoding is removed once the body is decoded.
        val headers = response.headers
            .newBuilder()
            .removeAll(HEADER_CONTENT_ENCODING)
            .build()

        return initialResponse
            .newBuilder()
            .headers(headers)
            .build()
    }

    private companion object {
        const val BROTLI_ENCODING = "br"
        const val HEADER_CONTENT_ENCODING = "Content-Encoding"
    }
}
