package pointsbenefits

import com.jalverex.fever.loyalty.data.model.LoyaltyPointsBenefitsDTO
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsStep
import com.jalverex.fever.loyalty.model.LoyaltyPointsCollection
import com.jalverex.fever.loyalty.model.LoyaltyPointsRedemption
import com.jalverex.fever.loyalty.model.LoyaltyThreshold

/** What a plan earns and lets the user redeem in points; a part the answer leaves out stays null. */
fun LoyaltyPointsBenefitsDTO.toDomain(): LoyaltyPointsBenefits =
    LoyaltyPointsBenefits(
        threshold = LoyaltyThreshold(threshold.amount, threshold.currency),
        pointsCollection = pointsCollection?.let { LoyaltyPointsCollection(it.multiplier, it.earningInterval) },
        pointsRedemption = pointsRedemption?.let { redemption ->
            LoyaltyPointsRedemption(redemption.steps.map { LoyaltyPointsBenefitsStep(it.points, it.discount) })
        },
    )
