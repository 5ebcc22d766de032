/*
 * Shows the view-based empty-case screen inside Compose through view binding, passing in the mode,
 * a layout adjustment and the retry callback.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.binding.EmptyCaseViewBinding
import app.extensions.adjustLayout
import com.jalverex.shared_ui.common.view.EmptyCaseView

@Composable
fun ComposeEmptyCaseView(
    mode: EmptyCaseView.ViewMode,
    onRetryClicked: () -> Unit,
) {
    AndroidViewBinding(
        factory = EmptyCaseViewBinding::inflate,
        update = {
            emptyCaseView.setViewMode(mode)
            adjustLayout(emptyCaseView)
            emptyCaseView.setRetryButtonClickListener {
                onRetryClicked()
            }
        }
    )
}
