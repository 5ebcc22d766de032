// Stand-in for the ProcessOut SDK's card tokenization (package sdkclient), which is not served:
// tokenizing and the issuer lookup need the payment provider, which is not rebuilt, so they fail.
package sdkclient

import com.calnedor.sdk.api.model.response.POCard
import com.calnedor.sdk.api.model.response.POCardIssuerInformation
import result.ApiResult
import sdkrequest.CardRequest

class CardsClient {
    suspend fun fetchCard(request: CardRequest): ApiResult<POCard> =
        ApiResult.DeepLinkListener("Card tokenization needs the payment provider")

    /** The issuer of a card by its first digits: the provider's lookup, which is not rebuilt, so it fails. */
    suspend fun fetchIssuerInformation(iin: String): ApiResult<POCardIssuerInformation> =
        ApiResult.DeepLinkListener("The card issuer lookup needs the payment provider")
}
