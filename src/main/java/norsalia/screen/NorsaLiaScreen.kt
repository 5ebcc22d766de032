/*
 * Renders NorsaLiaUI from the view model's state, and hides or shows the hosting activity's system
 * bars to match that state's visibility.
 */
package norsalia.screen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.support.setSystemBarsHidden
import org.koin.androidx.compose.koinViewModel

@Composable
fun NorsaLiaScreen(
    url: String,
    viewModel: NorsaLiaViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so updates made then are not
    // recomposed.
    val state = viewModel.state.collectAsStateWithLifecycle()

    NorsaLiaUI(
        url = url,
        systemBarsState = state.value,
        onToolbarBackClick = viewModel::navigateBack,
        onImageClick = viewModel::toggleVisibility,
    )

    val activity = LocalContext.current as? Activity
    // Keyed on visibility, the effect reruns only when visibility flips or the activity changes,
    // and it hides bars when not visible.
    LaunchedEffect(activity, state.value.isVisible) {
        if (activity != null) {
            activity.setSystemBarsHidden(!state.value.isVisible)
        }
    }
}
