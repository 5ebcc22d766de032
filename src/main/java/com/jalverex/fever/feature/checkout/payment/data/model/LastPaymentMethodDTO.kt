/*
 * Moshi codegen model for the payment method used last time, with an optional id. The
 * payment_method and payment_gateway fields are required and are read into PaymentMethodType and
 * GatewayType.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.GatewayType
import payment.PaymentMethodType

@JsonClass(generateAdapter = true)
@Keep
data class LastPaymentMethodDTO(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "payment_method")
    val type: PaymentMethodType,

    @Json(name = "payment_gateway")
    val paymentGateway: GatewayType
)
