/*
 * Request body for creating a payment intent, mapped by Moshi to snake_case JSON names; only the
 * payment method type is required, and the other four fields may be null.
 */
package com.jalverex.fever.feature.checkout.processout.data.model

import com.squareup.moshi.Json
import payment.PaymentMethodType

data class ProcessOutCreatePaymentIntentBodyDTO(
    @Json(name = "payment_method_type")
    val paymentMethodType: PaymentMethodType,
    @Json(name = "redirection_location")
    val redirectionLocation: String?,
    @Json(name = "installments_count")
    val installmentsCount: Int?,
    @Json(name = "device_fingerprint")
    val deviceFingerprint: String?,
    @Json(name = "captcha_token")
    val captchaToken: String?,
)
