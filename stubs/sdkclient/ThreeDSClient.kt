// Stand-in for the ProcessOut SDK's invoice authorization with 3-D Secure (package sdkclient), which
// is not served: see ProcessOutClient.
package sdkclient

import result.ApiResult
import sdkrequest.ThreeDSRequest
import service.ThreeDsService

class ThreeDSClient(private val client: ProcessOutClient) {

    /** Answers once: declined unless the provider accepts the invoice, else after its redirect, if any, hands back a token. */
    fun authorize(request: ThreeDSRequest, threeDSService: ThreeDsService, callback: (ApiResult<Unit>) -> Unit) {
        if (client.acceptNext) {
            client.acceptNext = false
            client.acceptedInvoices[request.invoiceId] = null
        }
        if (request.invoiceId !in client.acceptedInvoices) {
            return callback(ApiResult.DeepLinkListener("Invoice ${request.invoiceId} was declined", error = "card.declined"))
        }
        val redirect = client.acceptedInvoices[request.invoiceId] ?: return callback(ApiResult.Success(Unit))
        threeDSService.handle(redirect) { result ->
            callback(
                when (result) {
                    is ApiResult.Success ->
                        if (result.data != null) ApiResult.Success(Unit)
                        else ApiResult.DeepLinkListener("The 3-D Secure redirect returned no token")
                    is ApiResult.DeepLinkListener -> result
                }
            )
        }
    }
}
