// Stand-in for the Datadog SDK's OkHttp interceptor (the SDK is not served): it passes each call on unchanged.
package app.datadog

import okhttp3.Interceptor
import okhttp3.Response

class DatadogConfig(
    val clientToken: String,
    val knownHosts: List<String>,
    val requestAttributesProvider: RequestAttributesProvider,
    val sampler: RumSampler,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
