/*
 * Failure callback that posts a Back navigation event to the loading state, then runs onFailure;
 * the error itself is ignored.
 */
package app.plan.booking

import app.state.NavigationAction
import com.jalverex.network.exceptions.RestException
import com.jalverex.webview.utils.Event as Resource

internal class RequestFailureCallback(
    private val viewModel: PlanDetailViewModel2,
    private val onFailure: () -> Unit
) : (RestException?) -> Unit {
    override fun invoke(error: RestException?) {
        viewModel.getLoadingState().value = Resource(NavigationAction.Back)
        onFailure()
    }
}
