// Stand-in for the ProcessOut SDK's gateway configurations (package sdkclient), which is not
// served: they come from the payment provider, which is not rebuilt, so the call fails.
package sdkclient

import com.calnedor.sdk.api.model.response.POAllGatewayConfigurations
import result.ApiResult
import sdkrequest.GatewayConfigurationsRequest

class GatewayConfigurationsClient {
    suspend fun fetchGatewayConfigurations(request: GatewayConfigurationsRequest): ApiResult<POAllGatewayConfigurations> =
        ApiResult.DeepLinkListener("Gateway configurations need the payment provider")
}
