/*
 * Retries an OkHttp call that fails with an IOException, logging every failed attempt with its
 * number and URL. An error that BodyUtils does not judge retryable is rethrown at once.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class RetryInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var exception = IOException()

        // With MAX_RETRY_COUNT = 1, the range 0..1 gives two attempts in all.
        for (attempt in 0..MAX_RETRY_COUNT) {
            try {
                return chain.proceed(request)
            } catch (error: IOException) {
                ThreeDsLogger.instance.logException(Application.IdcilIvg("") + attempt + Application.IdcilIvg("") + request.url + Application.IdcilIvg(""), error)
                exception = error
                if (!BodyUtils.isRetryable(error)) {
                    throw error
                }
            }
        }

        // Reached only when every attempt failed with a retryable error, so the last such error is
        // thrown and the empty IOException above never is.
        throw exception
    }

    internal companion object {
        private const val MAX_RETRY_COUNT = 1
    }
}
