/*
 * Hosts the user photo gallery. A Koin view model built with the plan id supplies state, collected
 * with lifecycle awareness and rendered with the view model's open callbacks. Navigation events
 * from a Koin-resolved navigator go to a GalleryEventCollector, which starts activities.
 */
package plandetail.usergallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation5.Navigator as GalleryRepository
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

@Composable
fun UserPhotoGalleryView(
    planId: String,
    planName: String,
    viewModel: UserPhotoGalleryViewModel = koinViewModel(parameters = { parametersOf(planId) }),
    renderView: () -> Unit
) {
    val state by viewModel.getUiState().collectAsStateWithLifecycle()

    UserPhotoGalleryUI(
        state,
        viewModel::openPhotoGallery,
        viewModel::openUploadPhotos
    )

    // renderView runs on every recomposition while the state is Success, not just on the first
    // one.
    if (state is UserPhotoGalleryState.Success) {
        renderView()
    }

    val repository = KoinPlatformTools.defaultContext().get().get<GalleryRepository>()
    val context = LocalContext.current

    // Collection restarts when the repository, planId or planName changes.
    LaunchedEffect(repository, planId, planName) {
        repository.navigations.collect(GalleryEventCollector(
            context,
            planId,
            planName
        ))
    }
}
