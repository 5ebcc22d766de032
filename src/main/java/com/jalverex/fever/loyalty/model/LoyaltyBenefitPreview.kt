/*
 * Domain preview of a loyalty benefit: a sealed type whose two variants share title and level
 * icon, then add either cashback with currency or points figures.
 */
package com.jalverex.fever.loyalty.model

sealed interface LoyaltyBenefitPreview {
    val title: String
    val levelIcon: String

    data class Cashback(
        override val title: String,
        override val levelIcon: String,
        val cashback: Double,
        val currency: String
    ) : LoyaltyBenefitPreview

    data class Points(
        override val title: String,
        override val levelIcon: String,
        val userPoints: Int,
        val pointsToEarn: Int
    ) : LoyaltyBenefitPreview
}
