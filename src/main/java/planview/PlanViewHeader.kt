/*
 * Shows a plan's photo list screen: the Koin view model handles going back and opening a tapped
 * photo, while a PhotoService built for the plan supplies the list state and loads further pages.
 */
package planview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.planview.photos.PhotoService
import feature.planview.ui.ImageListUI
import feature.planview.ui.ImageListViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/** The user photos of plan [planId] under its name [planName], loaded a page at a time while shown. */
@Composable
fun PlanViewHeader(planId: String, planName: String) {
    val viewModel: ImageListViewModel = koinViewModel()
    // planId is handed to the service's Koin definition as its parameter.
    val photos: PhotoService = koinInject(parameters = { parametersOf(planId) })
    val state by photos.state.collectAsState()
    // Keyed on photos, so the loop starts once the service is injected and is cancelled when the
    // header leaves the composition or a different service instance is injected.
    LaunchedEffect(photos) { photos.run() }

    // Both retry callbacks ask the service for the next page, whether the whole list failed or
    // only a later page.
    ImageListUI(
        planName = planName,
        state = state,
        onToolbarBackClick = viewModel::goBack,
        onErrorRetryClick = photos::requestNext,
        onSuccessImageClick = viewModel::openUrl,
        onSuccessRetryClick = photos::requestNext,
    )
}
