/*
 * Declares one suspending call that fetches all gateway configurations for a request, wrapped in
 * an ApiResult.
 */
package app.processout.remote

import result.ApiResult
import com.calnedor.sdk.api.model.response.POAllGatewayConfigurations
import sdkrequest.GatewayConfigurationsRequest

internal interface GatewayConfigurationsApi {

    suspend fun fetchGatewayConfigurations(
        request: GatewayConfigurationsRequest
    ): ApiResult<POAllGatewayConfigurations>

}
