/*
 * Converts loyalty reward DTOs into LoyaltyReward variants by copying fields one to one. Both keep
 * the level icon and level update; cash back adds amount and currency, and points adds points.
 */
package app.loyalty.mapper

import app.loyalty.LoyaltyReward
import com.jalverex.fever.data.loyalty.data.model.LoyaltyCashBackRewardDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyPointsRewardDTO

fun LoyaltyCashBackRewardDTO.toCashBackReward(): LoyaltyReward.CashBackReward {
    return LoyaltyReward.CashBackReward(
        levelIcon = this.levelIcon,
        levelUpdate = this.levelUpdate,
        amount = this.amount,
        currency = this.currency
    )
}

fun LoyaltyPointsRewardDTO.toPointsReward(): LoyaltyReward.PointsReward {
    return LoyaltyReward.PointsReward(
        levelIcon = this.levelIcon,
        levelUpdate = this.levelUpdate,
        points = this.points
    )
}
