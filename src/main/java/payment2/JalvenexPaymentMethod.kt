/*
 * Defines a sealed hierarchy of payment methods with a Card variant that is exposed through both
 * PaymentMethod and CardEvent.
 */
package payment2

import card.CardBrand
import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod

sealed class JalvenexPaymentMethod(override val id: String) : PaymentMethod {

    data class Card(
            override val id: String,
            private val brand: CardBrand,
            private val last4: String,
            private val authorizationInfo: AuthorizationInfo? = null,
            override val displayName: String? = null,
            private val displayDescription: String? = null,
            private val isAttached: Boolean,
    ) : JalvenexPaymentMethod(id), CardEvent {

        /**
         * The CardEvent properties read private fields: brandConfig returns brand, displayName2
         * returns last4, and type returns displayDescription.
         */
        override val brandConfig: CardBrand get() = brand

        override val displayName2: String get() = last4

        fun getLast4(): String = last4

        override val type: String? get() = displayDescription

        /**
         * Null when the card has no authorization. AuthorizationInfoKt's isPresent checks exactly
         * that.
         */
        fun getAuthorizationInfo(): AuthorizationInfo? = authorizationInfo

        /**
         * Pairs the transaction id with an external transaction id. As a data class, its equality
         * covers both.
         */
        data class AuthorizationInfo(
                private val transactionId: String,
                private val externalTransactionId: String,
        ) {
            fun getExternalTransactionId(): String = externalTransactionId

            fun getTransactionId(): String = transactionId
        }
    }
}
