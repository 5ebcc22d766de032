package payment.cards.repository

import card.CardBrand
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * Looks up the card brands that a typed card number may belong to on a gateway.
 */
interface CardRepository {
    suspend fun lookupCardInfo(cardNumber: String, gateway: PaymentGateway): List<CardBrand>
}
