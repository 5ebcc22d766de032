package brotli

import org.brotli.dec.BrotliInputStream
import java.io.IOException
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source

/**
 * Decodes Brotli-compressed HTTP responses into uncompressed bodies.
 *
 * This interceptor:
 * - Creates a new [ResponseBody] containing the decoded content
 * - Preserves the [Response] fields (headers, protocol info, etc.) via [Response.newBuilder]
 *
 */
/**
 * Implementation of [ResponseInterceptor] that decodes Brotli-compressed HTTP bodies.
 */
class BrotliBodyDecoder : ResponseInterceptor {
    @Throws(IOException::class)
    override fun intercept(response: Response): Response {
        // A response without a body is returned unchanged.
        val responseBody = response.body ?: return response
        // Wraps the raw body stream so bytes are decompressed as the new body is read.
        val brotliSource = BrotliInputStream(responseBody.source().inputStream()).source().buffer()

        return response.newBuilder()
            .body(
                brotliSource.asResponseBody(
                    contentType = responseBody.contentType(),
                ),
            )
            .message(response.message)
            .build()
    }
}
