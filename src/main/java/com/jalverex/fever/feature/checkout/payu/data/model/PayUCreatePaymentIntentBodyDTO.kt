package com.jalverex.fever.feature.checkout.payu.data.model

import com.squareup.moshi.Json

/** Asks for a PayU payment of a cart with one method type. */
data class PayUCreatePaymentIntentBodyDTO(
    @Json(name = "payment_method_type") val paymentMethodType: String,
    @Json(name = "captcha_token") val captchaToken: String?,
)
