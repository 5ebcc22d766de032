/*
 * Contract for turning a purchase amount and nullable loyalty benefits into a display state;
 * implementations may suspend.
 */
package app.loyalty.points

import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState

interface LoyaltyBenefitsStateResolver {
    suspend fun resolveState(
        amount: Float,
        loyaltyPointsBenefits: LoyaltyPointsBenefits?,
    ): LoyaltyPointsBenefitsState
}
