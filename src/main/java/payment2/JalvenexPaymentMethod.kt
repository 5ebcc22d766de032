package payment2

import card.CardBrand
import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod

/**
 * Sealed, so every subtype is declared here and a when over it can be exhaustive without an else.
 */
sealed class JalvenexPaymentMethod(private val id: String) : PaymentMethod {

    override fun getId(): String = id

    data class Card(
            private val id: String,
            private val brand: CardBrand,
            private val last4: String,
            private val authorizationInfo: AuthorizationInfo? = null,
            private val displayName: String? = null,
            private val displayDescription: String? = null,
            private val isAttached: Boolean,
    ) : JalvenexPaymentMethod(id), CardEvent {

        override fun getBrandConfig(): CardBrand = brand

        override fun getDisplayName(): String? = displayName

        /**
         * Card keeps its own id copy; it is the same value handed to the parent constructor.
         */
        override fun getId(): String = id

        override fun getLast4(): String = last4

        override fun getType(): String? = displayDescription

        /**
         * Null when the card carries no authorization; isPresent() reads as the check.
         */
        fun getAuthorizationInfo(): AuthorizationInfo? = authorizationInfo

        data class AuthorizationInfo(
                private val transactionId: String,
                private val externalTransactionId: String,
        ) {
            fun getExternalTransactionId(): String = externalTransactionId

            fun getTransactionId(): String = transactionId
        }
    }
}
