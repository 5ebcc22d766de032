// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the launcher
// of the provider's payment pages, which are not rebuilt, so a confirmation pays nothing and fails.
package com.stripe.android.payments.paymentlauncher

import androidx.activity.ComponentActivity
import com.stripe.android.model.ConfirmPaymentIntentParams

interface PaymentLauncher {
    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    fun confirm(params: ConfirmPaymentIntentParams)

    companion object {
        fun create(
            activity: ComponentActivity,
            publishableKey: String,
            stripeAccountId: String?,
            callback: PaymentResultCallback,
        ): PaymentLauncher = object : PaymentLauncher {
            override fun confirm(params: ConfirmPaymentIntentParams) =
                callback.onPaymentResult(PaymentResult.Failed(IllegalStateException("no payment provider")))
        }
    }
}
