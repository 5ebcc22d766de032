/*
 * Pairs an available points count with its list of per-step point and discount options.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsPrepareBookDTO(
    @Json(name = "available")
    val available: Int,
    @Json(name = "steps")
    val steps: List<LoyaltyPointsStepDTO>
)
