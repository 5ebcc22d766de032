/*
 * Posts a Back navigation event to the loading state, stores the ShareInfo on the view model, then
 * passes it to onSuccess.
 */
package app.plan.booking

import app.state.NavigationAction
import share.ShareInfo
import com.jalverex.webview.utils.Event as Resource

internal class ShareInfoCallback(
    private val viewModel: PlanDetailViewModel2,
    private val onSuccess: (ShareInfo) -> Unit
) : (ShareInfo) -> Unit {
    override fun invoke(shareInfo: ShareInfo) {
        viewModel.getLoadingState().value = Resource(NavigationAction.Back)
        viewModel.setShareInfo(shareInfo)
        onSuccess(shareInfo)
    }
}
