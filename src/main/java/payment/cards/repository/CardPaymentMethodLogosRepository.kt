package payment.cards.repository

import app.payment.tokenization.CardScheme

/** The card schemes whose logos are shown for paying by card in a country. */
interface CardPaymentMethodLogosRepository {
    suspend fun getCountryPaymentMethods(country: String): List<CardScheme>
}
