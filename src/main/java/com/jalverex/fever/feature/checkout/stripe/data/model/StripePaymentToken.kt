/*
 * Holds the payment intent id and client secret that the confirm call takes, plus an optional
 * expiry string.
 */
package com.jalverex.fever.feature.checkout.stripe.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class StripePaymentToken(
    @Json(name = "payment_intent_id")
    val paymentIntentId: String,
    @Json(name = "client_secret")
    val clientSecret: String,
    @Json(name = "expires_at")
    val expiresAt: String?
)
