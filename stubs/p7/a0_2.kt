// Stand-in for the Braintree SDK's client token callback (com.braintreepayments.api.ClientTokenCallback, under the
// shrunk name p7.a0_2 the code calls it by; the SDK is not served): a() hands over the token, onFailure the error.
package p7

interface a0_2 {
    fun a(token: String)

    fun onFailure(error: Exception)
}
