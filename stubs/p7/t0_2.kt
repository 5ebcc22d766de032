// Stand-in for the Braintree SDK's PayPal listener (com.braintreepayments.api.PayPalListener, under the shrunk name
// p7.t0_2 the code calls it by; the SDK is not served): the nonce of the added account, or why the flow failed.
package p7

import com.braintreepayments.api.f0_2

interface t0_2 {
    fun onSuccess(nonce: f0_2)

    fun onFailure(error: Exception)
}
