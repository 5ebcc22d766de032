/*
 * Fetches payment methods through a gateway built from the client token params, then keeps only
 * the card entries and drops every other payment selection type.
 */
package app.checkout.booking

import booking.BookRequestFactory
import app.network.result.Result as ObserverResponse
import app.network.result.mapSuspend
import app.payments.selection.PaymentSelection as StripePaymentMethod
import app.payment.tokenization.ClientTokenParams

class GetCardsUseCase(private val factory: BookRequestFactory) {
  suspend fun getCards(params: ClientTokenParams): ObserverResponse<List<StripePaymentMethod.Card>> {
    val gateway = factory.createPaymentGateway(params)
    // filterIsInstance keeps the fetched order; a success with no cards yields an empty list, not
    // an error.
    return gateway.fetchPaymentMethods().mapSuspend { it.filterIsInstance<StripePaymentMethod.Card>() }
  }
}
