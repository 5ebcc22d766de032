/*
 * Looks up the card brands for a card number under a payment gateway. It reads the local store
 * first; on a miss it asks the gateway's own lookup source and caches the answer under the card
 * number. Only the ProcessOut and Stripe gateways can be queried, and every other gateway throws.
 */
package payment.checkout

import app.payment.processout.CardIssuerLookup
import app.payment.stripe.StripeDataSource
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import card.CardBrand
import payment.cards.repository.CardRepository
import payment.methods2.CheckoutSessionStore

class CheckoutInteractor(
  private val localDataSource: CheckoutSessionStore,
  private val processOutDataSource: CardIssuerLookup,
  private val stripeDataSource: StripeDataSource,
) : CardRepository {

  /**
   * Only a null from the local store counts as a miss. An empty cached list is returned as it is,
   * without a remote call.
   */
  override suspend fun lookupCardInfo(cardNumber: String, gateway: PaymentGateway): List<CardBrand> =
    localDataSource.getCardBrands(cardNumber, gateway)
      ?: fetchAndCache(cardNumber, gateway)

  private suspend fun fetchAndCache(
    cardNumber: String,
    gateway: PaymentGateway,
  ): List<CardBrand> {
    val brands = fetchFromGateway(gateway, cardNumber)
    localDataSource.cacheCardBrands(cardNumber, brands)
    return brands
  }

  private suspend fun fetchFromGateway(
    gateway: PaymentGateway,
    cardNumber: String,
  ): List<CardBrand> = when (gateway) {
    is PaymentGateway.ProcessOut -> processOutDataSource.getCardIssuerInformation(cardNumber)
    is PaymentGateway.Stripe -> stripeDataSource.getCardInformation(cardNumber)
    is PaymentGateway.Braintree,
    is PaymentGateway.Free,
    is PaymentGateway.PayU,
    is PaymentGateway.PhonePe,
    is PaymentGateway.Jalvenex -> error("Gateway $gateway not implemented for Cards input form")
  }
}
