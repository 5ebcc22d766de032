/*
 * Pairs one payment method type with the list of gateways that can process it, using a Moshi
 * adapter generated for the class.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentMethodType

@Keep
@JsonClass(generateAdapter = true)
data class PaymentMethodDescriptorDTO(
    @Json(name = "payment_method_type")
    val type: PaymentMethodType,
    @Json(name = "payment_gateways")
    val gateways: List<PaymentGatewayDTO>
)
