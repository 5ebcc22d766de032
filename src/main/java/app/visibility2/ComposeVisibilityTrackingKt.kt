package app.visibility2

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import org.koin.core.context.GlobalContext
import visibility.tracking.VisibilityTrackerFactory
import tracking.visibility.VisibilityTrackingSettings
import sessions.SourceProvider

/**
 * Tracks the items of [visibilityTrackingScope] when the user starts dragging this list.
 *
 * Only activates when visibility tracking is enabled in the app configuration.
 *
 * @return The same [LazyListState] instance for chaining
 */
@Composable
fun LazyListState.detectVisibilityTracking(
    visibilityTrackingScope: SourceProvider,
): LazyListState {
    // The enabled flag is read once and kept across recompositions, so a later settings change has
    // no effect on this composition.
    val isEnabled = remember {
        GlobalContext
            .get()
            .get<VisibilityTrackingSettings>()
            .isEnabled()
    }

    // The early return is taken only when the remembered flag is false, which it stays for this
    // composition.
    if (!isEnabled) return this

    val visibilityTrackerFactory = GlobalContext.get().get<VisibilityTrackerFactory>()

    // A new tracker is created on every recomposition; the effect below uses the one from the
    // composition that last restarted it.
    val visibilityTracker = visibilityTrackerFactory.getScopeState(visibilityTrackingScope)

    val isScrolling = interactionSource.collectIsDraggedAsState().value

    // Restarts on every change of the drag state, but items are tracked only when a drag begins,
    // not when it ends.
    LaunchedEffect(isScrolling) {
        if (isScrolling) {
            visibilityTracker.trackItems(
                visibilityTrackerFactory.getVisibleViews(visibilityTrackingScope),
            )
        }
    }
    return this
}
