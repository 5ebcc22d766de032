package app.loyalty.points

import app.network.result.getOrNull
import app.remote.api.LoyaltyApi2
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits

/** A plan's loyalty benefits from the loyalty service; a failed fetch counts as none. */
class PlanLoyaltyBenefitsFetcher(private val loyaltyRepository: LoyaltyApi2) : LoyaltyBenefitsFetcher {
    override suspend fun invoke(planId: String): LoyaltyPointsBenefits? =
        loyaltyRepository.getPointsBenefits(planId).getOrNull()
}
