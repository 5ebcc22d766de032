/*
 * Cart loyalty preview; userPoints maps remaining_points_after_discount, the balance left after
 * the discount, and pointsToEarn maps points_earned.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

data class LoyaltyBenefitPreviewDTO(
    @Json(name = "title") val title: String,
    @Json(name = "level_icon") val levelIcon: String,
    @Json(name = "remaining_points_after_discount") val userPoints: Int,
    @Json(name = "points_earned") val pointsToEarn: Int,
)
