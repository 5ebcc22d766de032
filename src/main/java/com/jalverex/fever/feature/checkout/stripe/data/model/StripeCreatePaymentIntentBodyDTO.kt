package com.jalverex.fever.feature.checkout.stripe.data.model

import com.squareup.moshi.Json

/**
 * Request body to create a payment intent.
 */
data class StripeCreatePaymentIntentBodyDTO(
    @Json(name = "api_version")
    val apiVersion: String?,
    @Json(name = "payment_method_type")
    val paymentMethodType: String,
    @Json(name = "payment_method_id")
    val paymentMethodId: String?,
    @Json(name = "captcha_token")
    val captchaToken: String?
)
