// Stand-in for the ProcessOut SDK's alternative payment redirects (package sdkclient), which is not
// served: as the SDK does, it makes the address of the provider's checkout page (at [checkoutUrl]) where
// the invoice is paid with the gateway configuration, carrying the request's data; runs point that
// host at the server stand-in (see ProcessOutClient).
package sdkclient

import android.net.Uri
import result.ApiResult
import sdkrequest.PaymentRedirectRequest

class PaymentsClient(private val checkoutUrl: String) {
    fun redirect(request: PaymentRedirectRequest): ApiResult<Uri> =
        ApiResult.Success(
            Uri.parse(checkoutUrl).buildUpon()
                .appendPath(request.invoiceId).appendPath("redirect").appendPath(request.gatewayConfigurationId)
                .apply { request.data.forEach { (name, value) -> appendQueryParameter("additional_data[$name]", value) } }
                .build()
        )
}
