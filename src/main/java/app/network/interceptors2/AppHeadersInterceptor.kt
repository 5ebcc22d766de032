/*
 * Adds a common set of headers to every outgoing request, then forwards it, logs failed responses
 * and passes the response through zipResolver before returning it. The original request is copied
 * into a builder, so the caller's headers survive unless one of the header() calls below replaces
 * them. The AuthorizedRequest marker header chooses between a bearer token read from PrefsStore
 * and a set of API signature headers read from sessionStore.
 */
package app.network.interceptors2

import brotli.ResponseInterceptor
import logging.Logger
import network.NetworkResourceProvider
import okhttp3.Interceptor
import okhttp3.Response
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.network.handler.RequestExecutionHandler

class AppHeadersInterceptor(
    private val networkModuleResource: NetworkResourceProvider,
    private val feverPreferences: PrefsStore,
    private val logger: Logger,
    private val requestExecutionHandler: RequestExecutionHandler,
    private val zipResolver: ResponseInterceptor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!requestExecutionHandler.allowOrFail(request)) {
            chain.call().cancel()
        }

        val requestBuilder = request.newBuilder()

        // Content-Type is set only for POST and PUT, and header() replaces any value the caller
        // gave.
        if (request.method == "POST" || request.method == "PUT") {
            requestBuilder.header(CONTENT_TYPE_HEADER_KEY, CONTENT_TYPE_HEADER_VALUE)
        }

        if (request.header(ACCEPT_LANGUAGE_HEADER_KEY) == null) {
            // A language set by the caller is kept
            requestBuilder.header(ACCEPT_LANGUAGE_HEADER_KEY, networkModuleResource.accessToken)
        }

        requestBuilder.header(ACCEPT_HEADER_KEY, "application/json")
        requestBuilder.header("Screen", networkModuleResource.baseUrl)
        requestBuilder.header("X-Client-Version", networkModuleResource.userAgent)
        requestBuilder.header("X-Platform", "android")

        requestBuilder.header("Accept-Encoding", "br")
        val newUserAgent = System.getProperty("http.agent")
        // The JVM's http.agent property is appended after the client version. For example, a
        // version of 5.2 gives "Android Fever/5.2 " followed by that agent string.
        requestBuilder.header("User-Agent", "Android Fever/${networkModuleResource.userAgent} $newUserAgent")

        // A missing marker counts as "True". Only the exact string "False" switches to the
        // signature headers, so "false" in lower case still sends the bearer token.
        val useAccessToken = (request.header(AUTHORIZED_REQUEST_HEADER_KEY) ?: "True") != "False"
        if (!useAccessToken) {
            val headers = networkModuleResource.sessionStore
            requestBuilder.header("X-API-Key", headers.apiKey)
            requestBuilder.header("X-API-Signature", headers.signature)
            requestBuilder.header("X-API-Nonce", headers.nonce)
            requestBuilder.header("X-API-Datetime", headers.datetime)
        } else {
            val token = feverPreferences.getString(PrefKey.ACCESS_TOKEN_KEY)
            requestBuilder.header("Authorization", "Bearer $token")
        }

        // Logging happens only for non-2xx codes. The result of zipResolver.intercept, not the raw
        // response, is what the chain receives.
        return chain.proceed(requestBuilder.build()).also { response ->
            if (!response.isSuccessful) {
                logger.log("${response.code} --> ${response.request.url}")
            }
        }.let(zipResolver::intercept)
    }
}
