/*
 * Points version of the cash-back reward, with the same level fields but an integer points count
 * instead of an amount and currency.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

data class LoyaltyPointsRewardDTO(
    @Json(name = "level_icon") val levelIcon: String,
    @Json(name = "level_update") val levelUpdate: String,
    @Json(name = "points") val points: Int,
)
