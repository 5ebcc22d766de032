/*
 * Suspending handler that discards the error and calls showEmptyStateFor, the same action
 * PlanFetchFailureHandler takes.
 */
package app.plan.booking

import com.jalverex.network.exceptions.RestException

internal class PlanRefreshFailureHandler(
    private val viewModel: PlanDetailViewModel2
) : suspend (RestException?) -> Unit {
    override suspend fun invoke(error: RestException?) {
        viewModel.showEmptyStateFor()
    }
}
