/*
 * Card-specific PaymentInstrument that adds a CardBrand and restates the inherited displayName2.
 */
package app.payment.tokenization

import card.CardBrand

/**
 * Logical Credit information
 */
interface CardEvent : PaymentInstrument {
    val brandConfig: CardBrand
    override val displayName2: String
}
