/*
 * Holds a float amount with its currency string as one value, compared by both fields.
 */
package com.jalverex.fever.loyalty.model

data class LoyaltyThreshold(
    val amount: Float,
    val currency: String,
)
