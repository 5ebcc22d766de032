// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the payment
// intent as it stands after the SDK's next action.
package com.stripe.android

import com.stripe.android.model.PaymentIntent

class PaymentIntentResult(val intent: PaymentIntent)
