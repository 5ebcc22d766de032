package payu

import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod
import card.CardBrand
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction

/**
 * The methods paid through PayU: a saved card, identified by its token, or UPI, which is paid from
 * the user's virtual payment address (carried in its user details once the user has given it).
 */
sealed class PayUPaymentMethod : PaymentMethod {

    data class Card(
        val token: String,
        val label: CardBrand,
        val lastFour: String,
        val displayLabel: String?,
        val issuer: String?,
        val country: String?,
        val expirationDate: String?,
        val bin: String?,
        val encryptedCvv: String?,
        val isDefault: Boolean,
    ) : PayUPaymentMethod(), CardEvent {
        override val id: String get() = token
        override val type: String? get() = issuer
        override val displayName: String? get() = displayLabel
        override val brandConfig: CardBrand get() = label
        override val displayName2: String get() = lastFour
    }

    data class Upi(
        val title: String?,
        val description: String?,
        val actions: List<PaymentAction>?,
        val userDetails: PaymentMethod.UserDetails? = null,
    ) : PayUPaymentMethod() {
        override val id: String get() = "upi"
        override val type: String? get() = description
        override val displayName: String? get() = title
    }
}
