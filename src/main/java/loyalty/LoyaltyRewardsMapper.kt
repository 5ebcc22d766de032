/*
 * Contract for turning optional cash-back and points reward payloads into one loyalty reward, plus
 * clearing its cache.
 */
package loyalty

import app.loyalty.LoyaltyReward
import com.jalverex.fever.data.loyalty.data.model.LoyaltyCashBackRewardDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyPointsRewardDTO

interface LoyaltyRewardsMapper {
    fun mapRewards(
        loyaltyCashReward: LoyaltyCashBackRewardDTO?,
        loyaltyPointsReward: LoyaltyPointsRewardDTO?
    ): LoyaltyReward?

    fun clearCache()
}
