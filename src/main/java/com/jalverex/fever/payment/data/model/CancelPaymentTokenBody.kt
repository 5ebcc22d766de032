/*
 * Moshi request body holding a single currency string under key currency.
 */
package com.jalverex.fever.payment.data.model

import com.squareup.moshi.Json

data class CancelPaymentTokenBody(
    @Json(name = "currency") val currency: String
)
