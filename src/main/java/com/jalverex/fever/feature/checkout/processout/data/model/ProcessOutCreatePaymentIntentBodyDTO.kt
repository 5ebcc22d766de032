package com.jalverex.fever.feature.checkout.processout.data.model

import dq0.g_2
import payment.PaymentMethodType

/**
 * Every optional field is nullable, so only the payment method type must be set when sending.
 */
data class ProcessOutCreatePaymentIntentBodyDTO(
    @g_2(name = "payment_method_type")
    val paymentMethodType: PaymentMethodType,
    @g_2(name = "redirection_location")
    val redirectionLocation: String?,
    @g_2(name = "installments_count")
    val installmentsCount: Int?,
    @g_2(name = "device_fingerprint")
    val deviceFingerprint: String?,
    @g_2(name = "captcha_token")
    val captchaToken: String?,
)
