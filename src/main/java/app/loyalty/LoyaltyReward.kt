/*
 * Closed set of Serializable loyalty rewards, either points or a cash-back amount with currency,
 * each carrying a level icon and level update text.
 */
package app.loyalty

import java.io.Serializable

sealed interface LoyaltyReward : Serializable {
    data class PointsReward(
        val levelIcon: String,
        val levelUpdate: String,
        val points: Int,
    ) : LoyaltyReward

    data class CashBackReward(
        val levelIcon: String,
        val levelUpdate: String,
        val amount: Double,
        val currency: String,
    ) : LoyaltyReward
}
