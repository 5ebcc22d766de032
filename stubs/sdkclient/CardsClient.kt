// Stand-in for the ProcessOut SDK's card tokenization (package sdkclient), which is not served:
// tokenizing needs the payment provider, which is not rebuilt, so it fails.
package sdkclient

import com.calnedor.sdk.api.model.response.POCard
import result.ApiResult
import sdkrequest.CardRequest

class CardsClient {
    suspend fun fetchCard(request: CardRequest): ApiResult<POCard> =
        ApiResult.DeepLinkListener("Card tokenization needs the payment provider")
}
