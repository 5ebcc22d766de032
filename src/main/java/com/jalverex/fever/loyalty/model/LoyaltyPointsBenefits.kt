/*
 * Holds a required threshold plus optional points collection and redemption, with hand-written
 * value equality: two instances are equal only when all three fields are equal, and hashCode mixes
 * the same fields so equal objects hash alike.
 */
package com.jalverex.fever.loyalty.model

class LoyaltyPointsBenefits(
    val threshold: LoyaltyThreshold,
    val pointsCollection: LoyaltyPointsCollection? = null,
    val pointsRedemption: LoyaltyPointsRedemption? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyPointsBenefits) return false
        if (threshold != other.threshold) return false
        if (pointsCollection != other.pointsCollection) return false
        return pointsRedemption == other.pointsRedemption
    }

    override fun hashCode(): Int {
        var result = threshold.hashCode()
        // Null parts add 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (pointsCollection?.hashCode() ?: 0)
        result = 31 * result + (pointsRedemption?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyPointsBenefits(threshold=$threshold, pointsCollection=$pointsCollection, pointsRedemption=$pointsRedemption)"
    }
}
