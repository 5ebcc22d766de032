/*
 * Suspending contract returning the card schemes available for a country.
 */
package checkout.payment

import app.payment.tokenization.CardScheme

interface PaymentMethodProvider {
    suspend fun getCountryPaymentMethods(country: String): List<CardScheme>
}
