package app.payment.tokenization

import card.CardBrand

/** A saved card that the user pays with. */
interface CardPaymentMethod : PaymentMethod {
    val brand: CardBrand
    val last4: String
    val userDetails: PaymentMethod.UserDetails?
}
