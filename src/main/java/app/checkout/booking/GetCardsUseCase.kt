package app.checkout.booking

import bookrequest.BookRequestFactory
import app.network.result.Result as ObserverResponse
import app.network.result.mapSuspend
import stripe.StripePaymentMethod
import app.payment.tokenization.ClientTokenParams

class GetCardsUseCase(private val factory: BookRequestFactory) {
  suspend fun getCards(params: ClientTokenParams): ObserverResponse<List<StripePaymentMethod.Card>> {
    val gateway = factory.create(params)
    // Only card payment methods are kept; other kinds are dropped, and an error response passes
    // through unchanged.
    return gateway.fetchPaymentMethods().mapSuspend { it.filterIsInstance<StripePaymentMethod.Card>() }
  }
}
