/*
 * Moshi-mapped money amount and its currency string, kept from shrinking by @Keep.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BalanceMoneyDTO(
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String
)
