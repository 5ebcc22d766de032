/*
 * One benefit step pairing a whole point count with a fractional discount; @Keep preserves it.
 */
package com.jalverex.fever.data.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsBenefitsStepDTO(
    @Json(name = "points") val points: Int,
    @Json(name = "discount") val discount: Float,
)
