/*
 * Moshi-mapped sum of money: a float amount paired with its currency string.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class BalanceMoneyDTO(
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String
)
