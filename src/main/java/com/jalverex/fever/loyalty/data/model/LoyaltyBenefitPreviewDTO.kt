/*
 * Sealed preview of the loyalty benefit, with one subtype per program kind: Points and Cashback.
 * Each subtype passes a fixed LoyaltyType to the parent, so loyaltyType always matches the
 * concrete class. Callers can branch on it with an exhaustive when.
 */
package com.jalverex.fever.loyalty.data.model

import com.jalverex.fever.data.city.domain.LoyaltyType
import com.squareup.moshi.Json

sealed class LoyaltyBenefitPreviewDTO(
    open val title: String,
    open val levelIcon: String,
    @Json(name = "loyalty_type")
    open val loyaltyType: LoyaltyType
) {
    /**
     * userPoints maps remaining_points_after_discount, the balance left once the discount applies,
     * while pointsToEarn maps points_earned.
     */
    data class Points(
        @Json(name = "title")
        override val title: String,
        @Json(name = "level_icon")
        override val levelIcon: String,
        @Json(name = "remaining_points_after_discount")
        val userPoints: Int,
        @Json(name = "points_earned")
        val pointsToEarn: Int
    ) : LoyaltyBenefitPreviewDTO(title, levelIcon, LoyaltyType.POINTS)

    /**
     * cashback holds cashback_amount as a Double and is read together with its currency string.
     */
    data class Cashback(
        @Json(name = "title")
        override val title: String,
        @Json(name = "level_icon")
        override val levelIcon: String,
        @Json(name = "cashback_amount")
        val cashback: Double,
        @Json(name = "currency")
        val currency: String
    ) : LoyaltyBenefitPreviewDTO(title, levelIcon, LoyaltyType.CASHBACK)
}
