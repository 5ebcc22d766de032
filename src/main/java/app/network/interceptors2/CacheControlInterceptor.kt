/*
 * Adds a Cache-Control header to each request, chosen by the CachingEnabled marker header. A
 * missing marker counts as "True". Only the exact value "False" selects the no-store variant.
 */
package app.network.interceptors2

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return with(chain.request()) {
            val requestBuilder = newBuilder()
            val cachingEnabled = header(CACHING_ENABLED_HEADER_KEY) ?: ENABLED_CACHING_HEADER_VALUE
            if (cachingEnabled == "False") {
                // This sends "public, no-store, max-age=0". addHeader appends, so any
                // Cache-Control the caller set is kept alongside it.
                requestBuilder.addHeader(
                    name = CACHE_CONTROL_HEADER_KEY,
                    value = "$PUBLIC_HEADER_VALUE, " +
                        "no-store, " +
                        NO_MAX_AGE_HEADER_VALUE
                )
            } else {
                // This sends "public, max-age=300", which lets a response be reused for 300
                // seconds.
                requestBuilder.addHeader(
                    name = CACHE_CONTROL_HEADER_KEY,
                    value = "$PUBLIC_HEADER_VALUE, $MAX_AGE_HEADER_VALUE"
                )
            }

            chain.proceed(requestBuilder.build())
        }
    }
}
