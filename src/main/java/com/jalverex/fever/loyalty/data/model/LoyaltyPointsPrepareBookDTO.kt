/*
 * Points payload that holds the available count and a list of LoyaltyPointsStepDTO steps.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsPrepareBookDTO(
    @Json(name = "available")
    val available: Int,
    @Json(name = "steps")
    val steps: List<LoyaltyPointsStepDTO>
)
