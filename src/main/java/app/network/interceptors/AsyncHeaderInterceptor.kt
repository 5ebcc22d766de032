/*
 * Adds headers from suspend providers to each outgoing OkHttp request before passing it down the
 * chain. Each provider runs in set order under runBlocking on the calling thread. A null or blank
 * value adds no header; any other value is reduced to ASCII and added.
 */
package app.network.interceptors

import java.text.Normalizer
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AsyncHeaderInterceptor(
    private val headers: Set<Pair<String, suspend () -> String?>>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().run {
            newBuilder().apply {
                this@AsyncHeaderInterceptor.headers.forEach { headerProvider ->
                    runBlocking {
                        headerProvider.second
                            .invoke()
                            ?.takeIf { it.isNotBlank() }
                            ?.let { addHeader(headerProvider.first, it.sanitize()) }
                    }
                }
            }.build()
        }.run {
            chain.proceed(this)
        }

    // Strips diacritics and any other non-ASCII characters from the header value.
    private fun String.sanitize(): String =
        Normalizer.normalize(this, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")
}
