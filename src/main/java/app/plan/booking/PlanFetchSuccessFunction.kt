/*
 * Suspending function that forwards each Plan it receives to the view model's
 * onPlanRequestSuccess.
 */
package app.plan.booking

import com.jalverex.fever.data.plan.domain.model.plan.Plan

internal class PlanFetchSuccessFunction(
    private val viewModel: PlanDetailViewModel2
) : suspend (Plan) -> Unit {
    override suspend fun invoke(plan: Plan) {
        viewModel.onPlanRequestSuccess(plan)
    }
}
