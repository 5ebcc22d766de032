/*
 * Pairs a points count with a discount value, with no range checks.
 */
package com.jalverex.fever.loyalty.model

data class LoyaltyPointsBenefitsStep(
    val points: Int,
    val discount: Float
)
