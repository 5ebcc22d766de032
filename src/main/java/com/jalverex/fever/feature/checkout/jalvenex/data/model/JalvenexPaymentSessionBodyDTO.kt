/*
 * Request body naming a payment method type and cart, with snake_case keys.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json

data class JalvenexPaymentSessionBodyDTO(
    @Json(name = "payment_method_type")
    val paymentMethodType: String,
    @Json(name = "cart_id")
    val cartId: String
)
