// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: what confirms
// an intent, with a saved payment method or one to create.
package com.stripe.android.model

data class ConfirmPaymentIntentParams(
    val clientSecret: String,
    val paymentMethodId: String? = null,
    val paymentMethodCreateParams: PaymentMethodCreateParams? = null,
    val shouldUseStripeSdk: Boolean = false,
) {
    fun withShouldUseStripeSdk(shouldUseStripeSdk: Boolean) = copy(shouldUseStripeSdk = shouldUseStripeSdk)

    companion object {
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodId = paymentMethodId)

        fun createWithPaymentMethodCreateParams(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodCreateParams = paymentMethodCreateParams)
    }
}
