// Stand-in for the card gateway SDK's 3-D Secure challenge (package com.jalvenex.sdk, not served): no
// challenge screen is shown, so the payment's authorization ends as cancelled by the buyer.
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
        paymentProcessOutcome(JalvenexAuthorizationResult.Cancelled)
    }
}
