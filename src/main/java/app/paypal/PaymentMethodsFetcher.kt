/*
 * Fetches the payment methods for the given client token through a handler from
 * BraintreePaymentHandlerFactory, and maps a successful list down to only its PayPal entries.
 */
package app.paypal

import braintree.BraintreePaymentMethod
import app.checkout.braintree.BraintreePaymentHandlerFactory
import app.network.result.mapSuspend
import app.payment.tokenization.ClientTokenParams

class PaymentMethodsFetcher(
    private val factory: BraintreePaymentHandlerFactory = BraintreePaymentHandlerFactory()
) {

    suspend fun fetchPaymentMethods(
        params: ClientTokenParams
    ) = factory.get(params).fetchPaymentMethods().mapSuspend { paymentMethods ->
        paymentMethods.filterIsInstance<BraintreePaymentMethod.PayPal>()
    }
}
