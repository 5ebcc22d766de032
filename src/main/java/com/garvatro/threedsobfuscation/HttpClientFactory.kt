package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.toImmutableList
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientFactory(
    val gson: Gson,
    val cleartextEnabled: Boolean,
    val loggingEnabled: Boolean
) {

    fun connectionSpecs2(): List<ConnectionSpec> {
        val res = ArrayList(listOf(ConnectionSpec.MODERN_TLS))

        // If enabled add cleartext
        if (cleartextEnabled) res += ConnectionSpec.CLEARTEXT

        return res.toImmutableList()
    }

    fun createLoggingInterceptor(): Interceptor? {
        // Helper method to log response information into the Logger
        fun logResponse(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            Logger.logMessage(Application.decode("") + response.request.url, tag = Application.decode(""))

            Logger.logMessage(Application.decode("") + response.protocol, tag = Application.decode(""))

            Logger.logMessage(Application.decode("") + response.handshake, tag = Application.decode(""))

            return response
        }

        // Return null if not enabled
        if (!loggingEnabled) return null

        // Return a function that takes in chain param and returns a Response
        return Interceptor { chain -> logResponse(chain) }
    }

    fun createBodyLogger(): HttpLoggingInterceptor? {
        // Helper method to log the message into the Logger
        fun logMessage(message: String) {
            Logger.logMessage(message, tag = Application.decode(""))
        }

        // Return null if not enabled
        if (!loggingEnabled) return null

        // Return a logging interceptor that can log the message by constructor
        return HttpLoggingInterceptor(::logMessage).apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    // method to build the client
    fun builderObfuscation(builder: OkHttpClient.Builder): OkHttpClient {
        // get the body logger
        createBodyLogger()?.let(builder::addInterceptor)

        // get the logging interceptor
        createLoggingInterceptor()?.let(builder::addInterceptor)

        // return the OkHttpClient
        return builder
            .addInterceptor(RetryInterceptor())
            .connectionSpecs(connectionSpecs2())
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}
