/*
 * Suspending function passing each Plan to onPlanRequestSuccess, the same path
 * PlanFetchSuccessFunction uses.
 */
package app.plan.booking

import com.jalverex.fever.data.plan.domain.model.plan.Plan

internal class PlanRefreshSuccessFunction(
    private val viewModel: PlanDetailViewModel2
) : suspend (Plan) -> Unit {
    override suspend fun invoke(plan: Plan) {
        viewModel.onPlanRequestSuccess(plan)
    }
}
