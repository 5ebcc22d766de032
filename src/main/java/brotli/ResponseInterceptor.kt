/*
 * Single-method contract mapping a Response to a Response, allowed to throw IOException.
 */
package brotli

import java.io.IOException
import okhttp3.Response

interface ResponseInterceptor {
    @Throws(IOException::class)
    fun intercept(response: Response): Response
}
