/*
 * Callback that turns a RestException into a ShowError event on the view model's error state.
 */
package app.plan.booking

import app.state.DetailEvent
import com.jalverex.network.exceptions.RestException
import com.jalverex.webview.utils.Event as Resource

internal class BookErrorCallback(
    private val viewModel: PlanDetailViewModel2
) : (RestException?) -> Unit {
    override fun invoke(error: RestException?) {
        // A null error still posts ShowError, carrying null, because of the safe call.
        viewModel.getErrorState().value = Resource(DetailEvent.ShowError(error?.userError()))
    }
}
