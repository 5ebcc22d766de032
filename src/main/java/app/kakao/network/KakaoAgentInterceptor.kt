/*
 * OkHttp interceptor that adds a "KA" header to every request. By default the value is taken from
 * the SDK's context info.
 */
package app.kakao.network

import com.kakao.sdk.common.model.ContextInfo
import kakaosdk.SdkConfig
import okhttp3.Interceptor
import okhttp3.Response

internal class KakaoAgentInterceptor(
    private val contextInfo: ContextInfo = SdkConfig.applicationContextInfo
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().addHeader("KA", contextInfo.c()).build()

        return chain.proceed(request)
    }
}
