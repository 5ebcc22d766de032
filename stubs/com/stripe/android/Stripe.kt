// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served. The payment
// provider's servers are not rebuilt: an intent is confirmed only once a test's own call
// (acceptPaymentIntent, or acceptNextPaymentIntent for the next one) has had the provider accept it; any other stays waiting for another payment
// method, which is how the provider answers an unpaid intent. A typed card becomes a card payment
// method (createPaymentMethod); other payment methods and the next actions (3-D Secure pages) need
// the provider and fail.
package com.stripe.android

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

class Stripe(context: Context, val publishableKey: String) {

    internal fun confirm(params: ConfirmPaymentIntentParams): PaymentIntent = PaymentIntent(
        id = params.clientSecret.substringBefore("_secret"),
        clientSecret = params.clientSecret,
        status = if (params.clientSecret in acceptedIntents || acceptNext.also { acceptNext = false }) StripeIntent.Status.Succeeded
        else StripeIntent.Status.RequiresPaymentMethod,
    )

    fun handleNextActionForPayment(activity: ComponentActivity, clientSecret: String) = Unit

    fun isPaymentResult(requestCode: Int, data: Intent?): Boolean = requestCode == PAYMENT_REQUEST_CODE && data != null

    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>) {
        callback.onError(IllegalStateException("The payment's next action needs the payment provider"))
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000

        /** The payment methods the provider made (createPaymentMethod), by id, which the app's server can attach. */
        val createdMethods: MutableMap<String, com.stripe.android.model.PaymentMethod> = java.util.concurrent.ConcurrentHashMap()

        /** The client secrets of the intents the provider accepts. */
        private val acceptedIntents = mutableSetOf<String>()

        /** Stands in for the provider's decision: it accepts the intent of [clientSecret]. */
        fun acceptPaymentIntent(clientSecret: String) {
            acceptedIntents += clientSecret
        }

        private var acceptNext = false

        /** Stands in for the provider's decision: it accepts the next intent confirmed. */
        fun acceptNextPaymentIntent() {
            acceptNext = true
        }
    }
}
