/*
 * Request body for booking a cart, serialized by Moshi under snake_case names, with all four
 * fields non-null strings.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json

data class JalvenexBookBodyDTO(
    @Json(name = "cart_id") val cartId: String,
    @Json(name = "transaction_id") val transactionId: String,
    @Json(name = "external_transaction_id") val externalTransactionId: String,
    @Json(name = "payment_method_type") val paymentMethodType: String,
)
