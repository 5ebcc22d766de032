/*
 * Wraps the three arguments in BraintreeClientKeyParams and returns the factory's cached client
 * for that key.
 */
package app.checkout.braintree

class BraintreeClientProxy(private val braintreeClientFactory: BraintreeClientFactory) {

    fun createClient(cartId: String, gatewayVersion: String?, captchaToken: String?) =
        braintreeClientFactory.getClient(BraintreeClientFactory.BraintreeClientKeyParams(cartId, gatewayVersion, captchaToken))
}
