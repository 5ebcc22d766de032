package booking

import android.content.Context
import app.payment.tokenization.ClientTokenParams
import stripepayment.StripePaymentGateway

/** Builds the requests of a booking; one is shared by the checkout (see CheckoutInjector). */
class BookRequestFactory(private val context: Context) {
    /** A Stripe gateway for one cart's payment, with the account configured for its method type. */
    fun createPaymentGateway(clientTokenParams: ClientTokenParams) =
        StripePaymentGateway(context, clientTokenParams = clientTokenParams)
}
