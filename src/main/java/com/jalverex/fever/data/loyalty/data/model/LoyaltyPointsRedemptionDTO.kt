/*
 * Wraps the list of steps from a loyalty redemption JSON response.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsRedemptionDTO(
    @Json(name = "steps")
    val steps: List<LoyaltyPointsBenefitsStepDTO>
)
