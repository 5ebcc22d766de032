// Stand-in for the card gateway SDK's 3-D Secure challenge (package com.jalvenex.sdk, not served): no
// challenge screen is shown. The payment's authorization ends as cancelled by the buyer unless a test's own
// call (acceptNextChallenge) has the buyer pass the next challenge; then the card comes back authorized for
// the payment intent, with the gateway's own transaction id.
package jalvenex

import android.content.Context
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import payment2.MerchantInfo

class ConfirmActionProcessor {
    @Suppress("LongParameterList")
    fun handleChallenge(
        context: Context,
        user: MerchantInfo,
        paymentMethod: JalvenexPaymentMethod,
        paymentIntent: JalvenexPaymentIntent,
        currencyCode: String,
        amount: String,
        paymentProcessOutcome: (JalvenexAuthorizationResult) -> Unit,
    ) {
        if (!acceptNext.also { acceptNext = false }) {
            paymentProcessOutcome(JalvenexAuthorizationResult.Cancelled)
            return
        }
        val authorization = JalvenexPaymentMethod.Card.AuthorizationInfo(
            paymentIntent.getTransactionId(),
            java.util.UUID.randomUUID().toString(),
        )
        val authorized = when (paymentMethod) {
            is JalvenexPaymentMethod.Card -> paymentMethod.copy(authorizationInfo = authorization)
        }
        paymentProcessOutcome(JalvenexAuthorizationResult.Success(authorized))
    }

    companion object {
        @Volatile
        private var acceptNext = false

        /** Stands in for the buyer: the next challenge is passed. */
        fun acceptNextChallenge() {
            acceptNext = true
        }
    }
}
