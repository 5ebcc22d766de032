/*
 * Drives a plan's user photo gallery section. On construction it checks the feature flag, fetches
 * page 1 of the plan's photos and publishes Hidden, Loading or Success through a state flow the UI
 * observes. The two tap handlers navigate and then record an analytics event.
 */
package plandetail.usergallery

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.handle
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import gallery.feature.UserPhotoGalleryFeatureChecker
import app.navigation5.Destination as UserPhotoGalleryNavigation
import app.navigation5.Navigator as UserPhotoGalleryNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import plan.photogallery.UserPhotoGalleryRepository
import tracking.UserPhotoGalleryEvent

class UserPhotoGalleryViewModel(
    private val planId: String,
    private val userPhotoGalleryFeatureChecker: UserPhotoGalleryFeatureChecker,
    private val userPhotoGalleryRepository: UserPhotoGalleryRepository,
    private val trackingService: AnalyticsTracker,
    private val userPhotoGalleryNavigator: UserPhotoGalleryNavigator,
) : ViewModel() {

    /**
     * Starts Hidden so observers show nothing until loadPhotos decides. Only this class writes it;
     * callers get the read-only view from getUiState.
     */
    private val uiState =
        MutableStateFlow<UserPhotoGalleryState>(UserPhotoGalleryState.Hidden)

    fun getUiState(): StateFlow<UserPhotoGalleryState> = uiState

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not refetch.
        loadPhotos(planId)
    }

    private fun loadPhotos(planId: String) =
        viewModelScope.launch {
            // When the checker reports the feature disabled, no request is made and the state
            // stays Hidden.
            if (userPhotoGalleryFeatureChecker.enabled) {
                // Loading is emitted before the request so the UI can show progress, and is then
                // replaced by Hidden or Success.
                uiState.emit(UserPhotoGalleryState.Loading)
                // Always requests page 1; no later page is loaded here.
                userPhotoGalleryRepository.getUserPhotos(planId, 1).handle(
                    onSuccess = { pageContent ->
                        // Galleries with fewer than five photos are not shown
                        if (pageContent.data.size < 5) {
                            // Example: a page of 4 photos gives Hidden, and so does an error
                            // below, with no retry.
                            uiState.value = UserPhotoGalleryState.Hidden
                        } else {
                            // Example: 7 photos with nextPage 2 give Success with hasMore true;
                            // with nextPage -1, hasMore is false.
                            uiState.value = UserPhotoGalleryState.Success(
                                photos = pageContent.data,
                                hasMore = pageContent.nextPage != -1,
                            )
                            // ViewLoaded is tracked only when the gallery is actually shown, not
                            // for hidden or failed loads.
                            trackingService.trackAction(UserPhotoGalleryEvent.ViewLoaded)
                        }
                    },
                    onError = {
                        uiState.value = UserPhotoGalleryState.Hidden
                    },
                )
            } else {
                uiState.emit(UserPhotoGalleryState.Hidden)
            }
        }

    fun openPhotoGallery(userPhotoGallery: UserPhotoGallery) {
        // Navigates with the tapped photo's URL, then records ItemTapped.
        userPhotoGalleryNavigator.navigate(UserPhotoGalleryNavigation.NorsaLia(userPhotoGallery.photoUrl))
        trackingService.trackAction(UserPhotoGalleryEvent.ItemTapped)
    }

    fun openUploadPhotos() {
        // Opens the image list for the same planId used to load the gallery.
        userPhotoGalleryNavigator.navigate(UserPhotoGalleryNavigation.ImageList(planId))
        trackingService.trackAction(UserPhotoGalleryEvent.SeeMoreItemTapped)
    }
}
