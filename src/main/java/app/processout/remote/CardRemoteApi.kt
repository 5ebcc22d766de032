/*
 * Declares suspending remote calls that load a card by request and look up issuer information from
 * an IIN, each wrapped in ApiResult.
 */
package app.processout.remote

import result.ApiResult
import com.calnedor.sdk.api.model.response.POCard
import com.calnedor.sdk.api.model.response.POCardIssuerInformation
import sdkrequest.CardRequest

internal interface CardRemoteApi {

    suspend fun fetchCard(request: CardRequest): ApiResult<POCard>

    suspend fun fetchIssuerInformation(iin: String): ApiResult<POCardIssuerInformation>

}
