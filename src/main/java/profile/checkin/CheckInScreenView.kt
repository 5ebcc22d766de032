/*
 * Shows a check-in web page under a top bar, driven by the state of CheckInViewModel. The view
 * model is built from the URL, and its state is collected only while the lifecycle is active. The
 * web view, a fading loading overlay and a full-screen error with retry are stacked in one Box, so
 * later children draw over the web view. The screen leaves through the back icon or when the state
 * sets shouldClose.
 */
package profile.checkin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.tracking2.ReleaseConditionTrackingInfo
import app.ticket.detail.CheckInViewModel
import app.ui.error.FullScreenErrorView
import app.loading.LoadingViews
import com.jalverex.fever.R
import shared_ui.compose.toolbar.AppTopAppBar as FeverTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig
import colors.AppColors
import ui.theme.ThemeMode

@Composable
public fun CheckInScreenView(
    checkInUrl: String,
    releaseConditionTrackingInfo: ReleaseConditionTrackingInfo,
    onNavigateBack: () -> Unit
) {
    // The factory runs only when no view model is stored yet, so a later checkInUrl does not
    // rebuild it.
    val viewModel = viewModel { CheckInViewModel(url = checkInUrl) }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on shouldClose, the effect restarts only when the flag changes; the check skips the
    // first launch, where it is false.
    LaunchedEffect(uiState.value.shouldClose) { if (uiState.value.shouldClose) onNavigateBack() }
    Scaffold(topBar = {
        FeverTopAppBar(
            title = { Text(stringResource(R.string.release_condition__title)) },
            navigationIcon = NavigationIconConfig(
                icon = painterResource(R.drawable.ic_baseline_arrow_back_24),
                onNavigationIconClicked = {
                    viewModel.trackReleaseConditions(releaseConditionTrackingInfo)
                    onNavigateBack()
                }
            )
        )
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.background),
            contentAlignment = Alignment.TopStart
        ) {

            // A null builder draws nothing, leaving only the overlays.
            uiState.value.webViewBuilder?.ComposableWebview(modifier = Modifier.background(AppColors.background))

            AnimatedVisibility(uiState.value.showLoading, enter = fadeIn(), exit = fadeOut()) {
                LoadingViews.show(ThemeMode.LIGHT)
            }
            AnimatedVisibility(
                uiState.value.isError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Retry asks the view model to start the web view again.
                FullScreenErrorView { viewModel.startWebView() }
            }
        }
    }
}
