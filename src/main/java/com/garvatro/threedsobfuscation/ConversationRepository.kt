package com.garvatro.threedsobfuscation

import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.toImmutableList
import okhttp3.logging.HttpLoggingInterceptor
import com.garvatro.threeds.Environment as Environment2

/**
 * ConversationRepository
 *
 * Implements a repository to provide all necessary configuration for the OkHttpClient communications
 *
 * @property environment Environment
 * @property supportedProtocolVersions List<StringKey>
 * @property consumerUserAgent String
 * @property sessionsGson Gson
 * @property allowCleartext Boolean
 * @property loggingEnabled Boolean
 */
internal class ConversationRepository(
        private val environment: Environment2,
        supportedProtocolVersions: List<StringKey>,
        private val consumerUserAgent: String,
        private val sessionsGson: Gson,
        private val allowCleartext: Boolean,
        private val loggingEnabled: Boolean
) {
    private val supportedVersions = supportedProtocolVersions.joinToString(",") { it.value }

    /**
     * Connectionspecs
     *
     * @return List<ConnectionSpec>
     */
    fun connectionSpecs(): List<ConnectionSpec> {
        val specs = mutableListOf(ConnectionSpec.RESTRICTED_TLS)
        if (allowCleartext) {
            specs.add(ConnectionSpec.CLEARTEXT)
        }
        return specs.toImmutableList()
    }

    /**
     * Header interceptor
     *
     * @return Interceptor
     */
    fun headerInterceptor() = Interceptor { chain ->
        interceptWithHeaders(chain)
    }

    /**
     * Optional interceptor
     *
     * @return Interceptor?
     */
    fun optionalInterceptor() = if (loggingEnabled) {
        Interceptor { interceptLogging(it) }
    } else {
        null
    }

    /**
     * Logging interceptor
     *
     * @return HttpLoggingInterceptor?
     */
    fun loggingInterceptor(): HttpLoggingInterceptor? {
        return if (loggingEnabled) {
            return HttpLoggingInterceptor { logOkHttp(it) }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        } else {
            null
        }
    }

    /**
     * Intercept with headers
     *
     * @param chain Chain
     * @return Response
     */
    internal fun interceptWithHeaders(chain: Interceptor.Chain): Response =
        with(chain) {
            val requestWithHeaders = request().newBuilder()
                    .apply {
                        addHeader("", "android")
                        addHeader("Cko-Supported-Versions", supportedVersions)
                        addHeader("User-Agent", consumerUserAgent)
                    }
            proceed(requestWithHeaders.build())
        }


    companion object {
        /**
         * Intercept logging
         *
         * @param chain Chain
         * @return Response
         */
        internal fun interceptLogging(chain: Interceptor.Chain): Response = with(chain) {
            val response = proceed(request())
            SessionLogger.logDebugMessage("Request: ${response.request.url}", "okHttp")
            SessionLogger.logDebugMessage("Protocol: ${response.protocol}", "okHttp")
            SessionLogger.logDebugMessage("Handshake: ${response.handshake}", "okHttp")
            response
        }

        /**
         * Log okHttp
         *
         * @param message String
         */
        internal fun logOkHttp(message: String) {
            SessionLogger.logDebugMessage(message, "okHttp")
        }
    }
}
