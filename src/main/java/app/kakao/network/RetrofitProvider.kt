package app.kakao.network

import app.kakao.common.AppLog
import app.kakao.common.JsonParser2
import jsonconverter.JsonConverterFactory
import kakaosdk.SdkConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Builds Retrofit instances for the SDK API. Requests pass through the agent header, the app key
 * header and header logging. QueryConverterFactory is registered before the JSON converter.
 */
object RetrofitProvider {
    val loggingInterceptor: HttpLoggingInterceptor by lazy { LoggingInterceptorLazyInit.invoke() }

    private val retrofitLazy: Lazy<Retrofit> = lazy {
        // The base URL is https plus the configured API host.
        val apiUrl = "https://${SdkConfig.hosts.api}"

        val clientBuilder = OkHttpClient.Builder().apply {
            addInterceptor(KakaoAgentInterceptor())
            addInterceptor(AppKeyInterceptor())
            // The logging interceptor is added last, so it logs the headers the two earlier
            // interceptors added.
            addInterceptor(loggingInterceptor)
        }

        buildRetrofit(apiUrl, clientBuilder)
    }

    fun buildRetrofit(
        url: String,
        clientBuilder: OkHttpClient.Builder,
        adapterFactory: CallAdapter.Factory? = null
    ): Retrofit {
        // Retrofit asks converter factories in registration order. QueryConverterFactory therefore
        // handles string conversions first. Each call builds a new OkHttpClient from the given
        // builder.
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(QueryConverterFactory())
            .addConverterFactory(JsonConverterFactory.create(JsonParser2.base))
            .callFactory(clientBuilder.build())
            .apply {
                // A call adapter is registered only when one is passed in.
                adapterFactory?.let(::addCallAdapterFactory)
            }
            .build()
    }

    private object LoggingInterceptorLazyInit : () -> HttpLoggingInterceptor {
        override fun invoke(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(LogMessageLogger()).apply {
                level = HttpLoggingInterceptor.Level.HEADERS
                // Logs headers but masks the Authorization value, which carries the app key.
                redactHeader("Authorization")
            }
        }

        private class LogMessageLogger : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                AppLog.logDebug(message)
            }
        }
    }
}
