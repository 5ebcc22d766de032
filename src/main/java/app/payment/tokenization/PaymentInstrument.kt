package app.payment.tokenization

/**
 * Something the user pays with, shown under a name of its own.
 */
interface PaymentInstrument {
    /** The name the payment screens show for it, such as a card's last four digits. */
    val displayName2: String
}
