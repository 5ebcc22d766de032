// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the launcher
// of the provider's payment pages, which are not rebuilt.
package com.stripe.android.payments.paymentlauncher

import androidx.activity.ComponentActivity

interface PaymentLauncher {
    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    companion object {
        fun create(
            activity: ComponentActivity,
            publishableKey: String,
            stripeAccountId: String?,
            callback: PaymentResultCallback,
        ): PaymentLauncher = object : PaymentLauncher {}
    }
}
