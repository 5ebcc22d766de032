package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import dq0.g_2
import dq0.i_2
import payment.PaymentMethodType

/**
 * Both fields are non-null without defaults, so a response lacking either key fails to parse
 * rather than defaulting.
 */
@Keep
@i_2(generateAdapter = true)
data class PaymentMethodDescriptorDTO(
    @g_2(name = "payment_method_type")
    val type: PaymentMethodType,
    @g_2(name = "payment_gateways")
    val gateways: List<PaymentGatewayDTO>
)
