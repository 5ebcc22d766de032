package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents a paypal payment method json.
 *
 * @property type the type of the payment method
 * @property token the token of the payment method
 * @property paymentMethodInfo the payment method info of the payment method
 */
@JsonClass(generateAdapter = true)
data class PaypalPaymentMethodJson(
    override val type: String,
    override val token: String,
    @Json(name = "payment_method_info") val paymentMethodInfo: PaypalPaymentMethodInfo,
) : PaymentMethodJson {

    /**
     * This class represents a paypal payment method info.
     *
     * @property id the id of the payment method
     * @property email the email of the payment method
     * @property payerId the payer id of the payment method
     */
    data class PaypalPaymentMethodInfo(
        val id: String,
        @Json(name = "email") val email: String,
        @Json(name = "payer_id") val payerId: String,
    )
}
