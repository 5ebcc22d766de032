// Stand-in for the ProcessOut SDK's alternative payment redirects (package sdkclient), which is not
// served: the redirect URL comes from the payment provider, which is not rebuilt, so it fails.
package sdkclient

import android.net.Uri
import result.ApiResult
import sdkrequest.PaymentRedirectRequest

class PaymentsClient {
    fun redirect(request: PaymentRedirectRequest): ApiResult<Uri> =
        ApiResult.DeepLinkListener("Payment redirects need the payment provider")
}
