package braintree

import app.payment.tokenization.PaymentMethod

/** The methods paid through Braintree: a PayPal account. */
sealed class BraintreePaymentMethod : PaymentMethod {

    data class PayPal(
        override val id: String,
        override val type: String?,
        override val displayName: String?,
        val nonce: String? = null,
    ) : BraintreePaymentMethod()
}
