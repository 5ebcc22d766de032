// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served.
package com.stripe.android.model

interface StripeIntent {
    val status: Status?
    val nextActionType: NextActionType?

    enum class Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }

    enum class NextActionType {
        UseStripeSdk
    }
}
