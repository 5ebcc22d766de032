/*
 * Card payment method built by Moshi codegen, implementing PaymentMethodDTO through its token and
 * assets fields. Card details come from a nested payment_method_info object with id, brand,
 * last_four and a bin that may be null.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPaymentMethodDTO(
    val type: String,
    override val token: String,
    @Json(name = "payment_method_info")
    val paymentMethodInfo: CardPaymentMethodInfo,
    override val assets: Assets?
) : PaymentMethodDTO {

    data class CardPaymentMethodInfo(
        val id: String,
        @Json(name = "brand")
        val brand: String,
        @Json(name = "last_four")
        val last4: String,
        @Json(name = "bin")
        val bin: String?
    )
}
