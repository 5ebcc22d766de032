/*
 * Suspending, invokable lookup of a plan's loyalty benefits, which may be null.
 */
package app.loyalty.points

import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits

interface LoyaltyBenefitsFetcher {
    suspend operator fun invoke(planId: String): LoyaltyPointsBenefits?
}
