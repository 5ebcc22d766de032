// Stand-in for the ProcessOut SDK's gateway configurations (package sdkclient), which is not served:
// it asks the provider's API at [apiUrl] for the project's configurations, as the SDK does; runs point
// that host at the server stand-in (see ProcessOutClient).
package sdkclient

import com.calnedor.sdk.api.model.response.POAllGatewayConfigurations
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import result.ApiResult
import sdkrequest.GatewayConfigurationsRequest

class GatewayConfigurationsClient(private val apiUrl: String) {
    suspend fun fetchGatewayConfigurations(request: GatewayConfigurationsRequest): ApiResult<POAllGatewayConfigurations> =
        withContext(Dispatchers.IO) {
            try {
                OkHttpClient().newCall(Request.Builder().url("${apiUrl}gateway-configurations").build()).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) return@use ApiResult.DeepLinkListener("Status code: ${response.code} | Reason: $text")
                    val body = JSONObject(text)
                    val items = body.getJSONArray("gateway_configurations")
                    ApiResult.Success(
                        POAllGatewayConfigurations(
                            (0 until items.length()).map { POGatewayConfiguration(items.getJSONObject(it).getString("id")) },
                            body.getInt("total_count"),
                            body.getBoolean("has_more"),
                        )
                    )
                }
            } catch (e: Exception) {
                ApiResult.DeepLinkListener(e.message, exception = e)
            }
        }
}
