/*
 * Suspending function that hands each Affiliate it receives straight to onAffiliateRequestSuccess
 * on the PlanDetailViewModel2 it was built with.
 */
package app.plan.booking

import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate

internal class AffiliateRequestFunction(
    private val viewModel: PlanDetailViewModel2
) : suspend (Affiliate) -> Unit {
    override suspend fun invoke(affiliate: Affiliate) {
        viewModel.onAffiliateRequestSuccess(affiliate)
    }
}
