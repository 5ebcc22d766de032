// Stand-in for the Stripe Android SDK's coroutine calls (com.stripe:stripe-android), which is not
// served; see Stripe for what the provider answers.
package com.stripe.android

import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

suspend fun Stripe.confirmPaymentIntent(confirmPaymentIntentParams: ConfirmPaymentIntentParams): PaymentIntent =
    confirm(confirmPaymentIntentParams)

/** A typed card becomes a new card payment method; the other methods need the payment provider. */
suspend fun Stripe.createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams): PaymentMethod {
    val number = paymentMethodCreateParams.card?.number
        ?: throw IllegalStateException("Creating a payment method needs the payment provider")
    return PaymentMethod(
        id = "pm_${java.util.UUID.randomUUID().toString().replace("-", "")}",
        card = PaymentMethod.Card(CardUtils.getPossibleCardBrand(number), number.takeLast(4)),
    ).also { Stripe.createdMethods[it.id!!] = it }
}
