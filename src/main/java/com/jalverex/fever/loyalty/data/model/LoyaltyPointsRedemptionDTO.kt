/*
 * Redemption rules as a list of points-to-discount steps, read from steps.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsRedemptionDTO(
    @Json(name = "steps")
    val steps: List<LoyaltyPointsBenefitsStepDTO>
)
