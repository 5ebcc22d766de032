/*
 * Models the card data a payment form yields as a sealed hierarchy, so callers can match on every
 * form kind exhaustively.
 */
package app.payment.tokenization

import card.CardBrand

/**
 * Every form carries the token of its card.
 */
sealed interface PaymentForm : Marker {
    data class WebForm(
        val token: String,
        val country: String,
        val expirationDate: String,
        val lastFour: String,
        val bin: String,
        val brand: CardBrand,
        val encryptedCvv: String,
    ) : PaymentForm

    /**
     * Carries only the token, without the card details that WebForm holds.
     */
    data class JalvenexForm(
        val token: String,
    ) : PaymentForm
}
