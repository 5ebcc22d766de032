/*
 * Holds a points multiplier and an earning interval, with neither value validated.
 */
package com.jalverex.fever.loyalty.model

data class LoyaltyPointsCollection(
    val multiplier: Double,
    val earningInterval: Float
)
