/*
 * Moshi fills one JSON points step: points, applicability, discount and currency.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsStepDTO(
    @Json(name = "points") val points: Int,
    @Json(name = "is_applicable") val isApplicable: Boolean,
    @Json(name = "discount") val discount: Double,
    @Json(name = "currency") val currency: String
)
