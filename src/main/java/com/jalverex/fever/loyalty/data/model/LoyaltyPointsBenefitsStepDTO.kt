/*
 * One redemption step that pairs a points value with a Float discount.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsBenefitsStepDTO(
    @Json(name = "points")
    val points: Int,
    @Json(name = "discount")
    val discount: Float
)
