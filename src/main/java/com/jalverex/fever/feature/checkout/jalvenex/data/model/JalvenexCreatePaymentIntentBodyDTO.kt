/*
 * Body for requesting a payment token, in which only the captcha token may be null.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json

data class JalvenexCreatePaymentIntentBodyDTO(
    @Json(name = "payment_method_type") val paymentMethodType:String,
    @Json(name = "captcha_token") val captchaToken: String?,
)
