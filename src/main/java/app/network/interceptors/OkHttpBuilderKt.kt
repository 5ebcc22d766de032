/*
 * Adds each given interceptor to the builder in argument order and returns that same builder.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addInterceptors(
    vararg interceptors: Interceptor,
): OkHttpClient.Builder =
    apply {
        interceptors.forEach { interceptor ->
            addInterceptor(interceptor)
        }
    }
