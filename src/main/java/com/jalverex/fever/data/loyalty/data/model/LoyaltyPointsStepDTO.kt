/*
 * Describes one points step: its points, an applicability flag, and a discount paired with a
 * currency string.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsStepDTO(
    @Json(name = "points")
    val points: Int,

    @Json(name = "is_applicable")
    val isApplicable: Boolean,

    @Json(name = "discount")
    val discount: Double,

    @Json(name = "currency")
    val currency: String
)
