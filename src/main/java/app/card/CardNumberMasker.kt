package app.card

import app.payment.tokenization.CardEvent

/**
 * Masks the card number by prefixing [CardEvent.displayName2] with asterisks.
 * @return the masked card number.
 */
public fun CardEvent.maskCardNumber(): String {
    // Only what displayName2 holds is shown after the four asterisks and the space.
    return "**** $displayName2"
}
