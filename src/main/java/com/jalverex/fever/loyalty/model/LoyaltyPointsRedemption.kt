/*
 * Wraps the benefit steps, and their order and emptiness are not checked.
 */
package com.jalverex.fever.loyalty.model

data class LoyaltyPointsRedemption(
    val steps: List<LoyaltyPointsBenefitsStep>
)
