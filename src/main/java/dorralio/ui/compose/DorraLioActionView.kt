/*
 * Shows a titled panel whose body is a web view supplied by the view model, with a progress
 * overlay and an error overlay stacked above it. The url is opened through the view model, and
 * uiState drives what is visible. When uiState reports shouldDismiss as true, the caller's dismiss
 * callback runs.
 */
package dorralio.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import app.ui.error.GenericErrorWithActionView
import colors.AppColors
import app.refund.DorraLioActionViewModel

@Composable
fun DorraLioActionView(
    title: String,
    url: String,
    viewModel: DorraLioActionViewModel = koinViewModel(),
    weight: Float = 0.65f,
    dismiss: () -> Unit = {}
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val webviewBuilder by viewModel.request

    // Keyed on url, so the page is opened once on entry and again only when url changes, not on
    // every recomposition.
    LaunchedEffect(url) {
        viewModel.openUrl(url)
    }
    // Closes the view once the state asks for it
    LaunchedEffect(uiState.shouldDismiss) {
        // The effect also runs on first composition and whenever the flag turns false, so this
        // check keeps dismiss from firing then.
        if (uiState.shouldDismiss) {
            dismiss()
        }
    }

    // The weight is a fraction of the available height, so the default 0.65 gives the column 65
    // percent.
    Column(modifier = Modifier
        .fillMaxHeight(weight)
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 28.dp)
    ) {
        // The close handler is empty, so here only uiState.shouldDismiss closes the panel.
        BottomSheetTitleBar(title = title, onClose = {}, false)

        // Box draws children in order, so the progress and error overlays cover the web view, and
        // the error overlay sits on top if both are visible.
        Box(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
            webviewBuilder?.ComposableWebview(Modifier.background(AppColors.background))
            androidx.compose.animation.AnimatedVisibility(
                visible = uiState.isInProgress,
                enter = fadeIn(),
                exit = fadeOut(),
                content = DorraLioActionViewComposables.dorraLioActionViewContent
            )
            androidx.compose.animation.AnimatedVisibility(
                visible = uiState.isError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Surface paints an opaque background, so the error view hides the page beneath
                // it.
                Surface {
                    GenericErrorWithActionView(
                        onRetry = { viewModel.reload() }
                    )
                }
            }
        }
    }
}
