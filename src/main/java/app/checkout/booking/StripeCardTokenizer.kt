package app.checkout.booking

import app.network.result.foldSuspend
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.NonTokenizedCardParams
import app.payments.selection.PaymentSelection
import booking.BookRequestFactory
import checkout2.PaymentMethod2

/**
 * Makes a Stripe card payment method of a typed card, through the cart's Stripe gateway.
 */
class StripeCardTokenizer(private val factory: BookRequestFactory) : CardPaymentProvider {
    override suspend fun tokenizeCard(
        cartId: String,
        currency: String,
        cardParams: NonTokenizedCardParams,
    ): Result<PaymentSelection.Card> =
        factory.createPaymentGateway(ClientTokenParams(cartId, currency, PaymentMethod2.Card))
            .createCardPaymentMethod(cardParams)
            .foldSuspend({ it })
}
