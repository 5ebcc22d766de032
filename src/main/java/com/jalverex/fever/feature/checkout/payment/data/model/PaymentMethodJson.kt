package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

/**
 * This interface represents a payment method json.
 */
interface PaymentMethodJson {
    /**
     * Implementers must map this key to "type".
     */
    @Json(name = "type")
    val type: String

    @Json(name = "token")
    val token: String
}
