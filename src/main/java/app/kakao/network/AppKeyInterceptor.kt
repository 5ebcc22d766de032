/*
 * OkHttp interceptor that adds an Authorization header of the form "KakaoAK <appKey>" to every
 * request. By default the key is read from the SDK context info.
 */
package app.kakao.network

import kakaosdk.SdkConfig
import okhttp3.Interceptor
import okhttp3.Response

class AppKeyInterceptor(
    private val appKey: String = SdkConfig.applicationContextInfo.d()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "KakaoAK $appKey").build()

        return chain.proceed(request)
    }
}
