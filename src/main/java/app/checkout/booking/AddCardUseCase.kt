/*
 * Adds a card in two gateway steps: it creates a card payment method from the raw card details,
 * then requests a payment intent for that card's id with the optional captcha token. Whichever
 * step fails first, its error is returned at once.
 */
package app.checkout.booking

import booking.BookRequestFactory
import app.network.result.Result as ObserverResponse
import app.network.result.castError
import app.payments.selection.PaymentSelection as StripePaymentMethod
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.NonTokenizedCardParams

class AddCardUseCase(private val factory: BookRequestFactory) {
  suspend fun addCard(
    params: ClientTokenParams,
    cardParams: NonTokenizedCardParams,
    captchaToken: String?,
  ): ObserverResponse<StripePaymentMethod.Card> {
    val gateway = factory.createPaymentGateway(params)
    val card = gateway.createCardPaymentMethod(cardParams)
    if (card is ObserverResponse.Error) return card
    // Error was returned above, so any other result is treated as Success here to read the new
    // card's id.
    val cardId = (card as ObserverResponse.Success<StripePaymentMethod.Card>).data.id
    val result = gateway.requestPaymentIntent(cardId, captchaToken)
    if (result is ObserverResponse.Error) return result.castError()
    // Both steps succeeded; the created card is returned flagged so the booking is created after
    // 3-D Secure.
    return card.copy(
      data = card.data.copy(
        shouldCreateBookingAfterThreeDSecure = true,
      ),
    )
  }
}
