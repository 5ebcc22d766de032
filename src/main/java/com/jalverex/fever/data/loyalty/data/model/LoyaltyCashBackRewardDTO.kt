/*
 * Moshi model of a cash-back reward: level icon and level update strings, an amount as a Double,
 * and its currency.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

data class LoyaltyCashBackRewardDTO(
    @Json(name = "level_icon") val levelIcon: String,
    @Json(name = "level_update") val levelUpdate: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: String,
)
