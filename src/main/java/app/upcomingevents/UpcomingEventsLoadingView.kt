/*
 * Shows the upcoming-events loading state by inflating the same view-binding layout the error view
 * uses as its backdrop, without an update block.
 */
package app.upcomingevents

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.UpcomingEventsLoadingBinding

@Composable
internal fun UpcomingEventsLoadingView() {
    AndroidViewBinding(
        factory = { inflater, parent, attachToParent ->
            UpcomingEventsLoadingBinding.inflate(inflater, parent, attachToParent)
        }
    )
}
