package app.payment.tokenization

import cardbrand.CardBrand

/**
 * Logical Credit information
 */
interface CardEvent : PaymentInstrument {
    /**
     * The brand of this card.
     */
    val brandConfig: CardBrand
    override val displayName2: String
}
