/*
 * Shows the shared error-type empty case view; on retry, it asks the search skeleton view model to
 * load the skeleton again.
 */
package emptystate.search

import androidx.compose.runtime.Composable
import app.ui.error.ComposeEmptyCaseView as ErrorView
import com.jalverex.shared_ui.common.view.EmptyCaseView
import search.skeleton.SearchSkeletonViewModel

@Composable
fun SkeletonNetworkErrorEmptyView(
    viewModel: SearchSkeletonViewModel
) {
    ErrorView(
        mode = EmptyCaseView.ViewMode.ErrorType,
        onRetryClicked = {
            viewModel.loadSkeleton()
        }
    )
}
