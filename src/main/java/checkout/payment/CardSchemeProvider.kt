/*
 * Suspending contract that maps a card number and payment gateway to a list of card brands.
 */
package checkout.payment

import app.payment.tokenization.CardBrandSpec
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

interface CardSchemeProvider {
    suspend fun getCardSchemes(cardNumber: String, gateway: PaymentGateway): List<CardBrandSpec>
}
