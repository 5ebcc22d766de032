/*
 * Moshi model of a PayPal payment method that fills PaymentMethodDTO's token and assets and nests
 * the PayPal account details.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON missing type, token or payment_method_info, while assets may
 * be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PaypalPaymentMethodDTO(

    val type: String,

    override val token: String,

    @Json(name = "payment_method_info")
    val paymentMethodInfo: PaypalPaymentMethodInfo,

    override val assets: Assets?

) : PaymentMethodDTO {

    data class PaypalPaymentMethodInfo(

        val id: String,

        @Json(name = "email")
        val email: String,

        @Json(name = "payer_id")
        val payerId: String

    )
}
