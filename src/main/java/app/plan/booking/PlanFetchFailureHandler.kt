/*
 * Suspending failure handler that ignores the error itself and always calls showEmptyStateFor on
 * the view model.
 */
package app.plan.booking

import com.jalverex.network.exceptions.RestException

internal class PlanFetchFailureHandler(
    private val viewModel: PlanDetailViewModel2
) : suspend (RestException?) -> Unit {
    override suspend fun invoke(error: RestException?) {
        viewModel.showEmptyStateFor()
    }
}
