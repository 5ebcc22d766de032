/*
 * Points collection rules: a Double multiplier and a Float earning interval, both read from JSON.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsCollectionDTO(
    @Json(name = "multiplier")
    val multiplier: Double,
    @Json(name = "earning_interval")
    val earningInterval: Float
)
