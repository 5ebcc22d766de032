// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served.
package com.stripe.android.model

data class PaymentIntent(
    val id: String?,
    val clientSecret: String?,
    override val status: StripeIntent.Status?,
    override val nextActionType: StripeIntent.NextActionType? = null,
) : StripeIntent
