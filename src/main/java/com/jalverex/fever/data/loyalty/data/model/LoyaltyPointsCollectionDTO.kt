/*
 * Holds the points multiplier and earning interval read from a JSON loyalty payload.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsCollectionDTO(
    @Json(name = "multiplier")
    val multiplier: Double,

    @Json(name = "earning_interval")
    val earningInterval: Float
)
