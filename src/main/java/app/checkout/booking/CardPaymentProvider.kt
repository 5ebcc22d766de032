package app.checkout.booking

import app.payment.tokenization.NonTokenizedCardParams
import app.payments.selection.PaymentSelection

/**
 * Turns the given card params into a card payment selection for a cart.
 */
interface CardPaymentProvider {
    /**
     * Gives the card selection for one cart and currency, wrapped in a Result.
     */
    suspend fun tokenizeCard(
        cartId: String,
        currency: String,
        cardParams: NonTokenizedCardParams
    ): Result<PaymentSelection.Card>
}
