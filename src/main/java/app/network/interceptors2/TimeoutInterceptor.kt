/*
 * Lets a single request override the chain's connect, read and write timeouts through headers.
 * Each timeout falls back to the chain's current value when its header is absent, and the adjusted
 * chain then proceeds with the unchanged request.
 */
package app.network.interceptors2

import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    /**
     * Inside with(chain), the unqualified timeout and with* calls resolve to the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response = with(chain) {
        val originalRequest = chain.request()

        val connectTimeoutMillis = connectTimeoutMillis()
        val readTimeoutMillis = readTimeoutMillis()
        val writeTimeoutMillis = writeTimeoutMillis()

        var customConnectTimeout: String? = originalRequest.header(CONNECT_TIMEOUT_HEADER_KEY)
        var customReadTimeout: String? = originalRequest.header(READ_TIMEOUT_HEADER_KEY)
        var customWriteTimeout: String? = originalRequest.header(WRITE_TIMEOUT_HEADER_KEY)

        // A null or empty header keeps the existing value. For example, READ_TIMEOUT "5000" alone
        // gives a 5-second read timeout while connect and write stay unchanged.
        if (customConnectTimeout.isNullOrEmpty())
            customConnectTimeout = connectTimeoutMillis.toString()

        if (customReadTimeout.isNullOrEmpty())
            customReadTimeout = readTimeoutMillis.toString()

        if (customWriteTimeout.isNullOrEmpty())
            customWriteTimeout = writeTimeoutMillis.toString()

        // toInt throws NumberFormatException for text such as "5s", so the request is never sent.
        // The marker headers themselves are forwarded as-is.
        withConnectTimeout(customConnectTimeout.toInt(), MILLISECONDS)
            .withReadTimeout(customReadTimeout.toInt(), MILLISECONDS)
            .withWriteTimeout(customWriteTimeout.toInt(), MILLISECONDS)
            .proceed(originalRequest)
    }
}
