package paymentintent

/** A confirmed Pix payment intent: the code the user pays with. */
data class PaymentIntentStatus(val code: String)
