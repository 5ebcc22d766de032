/*
 * Builds a Retrofit instance from a fixed base URL, OkHttp client and converter factory, and each
 * call returns a new instance.
 */
package app.network3

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitFactory(
        private val baseUrl: String,
        private val client: OkHttpClient,
        private val converterFactory: Converter.Factory,
) {
    fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build()
    }
}
