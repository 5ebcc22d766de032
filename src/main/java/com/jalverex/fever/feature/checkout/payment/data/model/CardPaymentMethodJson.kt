package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents a card payment method json.
 *
 * @property type the type of the payment method
 * @property token the token of the payment method
 * @property paymentMethodInfo the payment method info
 */
@JsonClass(generateAdapter = true)
data class CardPaymentMethodJson(
    override val type: String,
    override val token: String,
    @Json(name = "payment_method_info") val paymentMethodInfo: CardPaymentMethodInfo,
) : PaymentMethodJson {

    /**
     * This class represents the payment method info.
     *
     * @property id the id of the payment method
     * @property last4 the last 4 digits of the card
     * @property bin the bin of the card
     * @property brand the brand of the card
     */
    data class CardPaymentMethodInfo(
        val id: String,
        @Json(name = "brand") val brand: String,
        @Json(name = "last_four") val last4: String,
        @Json(name = "bin") val bin: String?,
    )
}
