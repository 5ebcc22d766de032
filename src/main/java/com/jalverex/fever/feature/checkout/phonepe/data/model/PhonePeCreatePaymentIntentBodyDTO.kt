package com.jalverex.fever.feature.checkout.phonepe.data.model

import com.squareup.moshi.Json

/** Asks for a PhonePe payment of a cart. */
data class PhonePeCreatePaymentIntentBodyDTO(
    @Json(name = "payment_method_type") val paymentMethodType: String,
    @Json(name = "captcha_token") val captchaToken: String?,
)
