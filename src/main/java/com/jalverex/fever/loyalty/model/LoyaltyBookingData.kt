/*
 * Loyalty booking data; its one variant pairs available points with steps carrying points,
 * discount, currency and an applicable flag.
 */
package com.jalverex.fever.loyalty.model

sealed interface LoyaltyBookingData {
    data class PointsBookingData(val availablePoints: Int, val steps: List<LoyaltyPointsStep>) :
        LoyaltyBookingData {
        data class LoyaltyPointsStep(
            val points: Int,
            val discount: Double,
            val currency: String,
            val isApplicable: Boolean
        )
    }
}
