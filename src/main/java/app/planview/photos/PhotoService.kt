package app.planview.photos

import analytics.AnalyticsTracker
import plan.photogallery.UserPhotoGalleryRepository
import app.network.result.handle
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import feature.planview.ui.ImageListState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import refresh.RefreshState
import tracking.UgcImageListEvent

/**
 * The user photos of plan [planId], a page at a time from [repository]: [run] loads the first page and then each
 * page asked for ([requestNext]: the last photo shown, or a retry), until the last page.
 */
class PhotoService(
    private val planId: String,
    private val repository: UserPhotoGalleryRepository,
    private val trackingService: AnalyticsTracker,
) {
    private val photos = mutableListOf<UserPhotoGallery>()
    private var nextPage = 1
    private val requests = Channel<Unit>(Channel.CONFLATED)
    private val _state = MutableStateFlow(state(RefreshState.Loading, RefreshState.Success))
    val state: StateFlow<ImageListState> = _state

    fun requestNext() {
        requests.trySend(Unit)
    }

    suspend fun run() {
        loadNext()
        for (request in requests) loadNext()
    }

    /** A failed first page is the content's error; a failed later page is the footer's, below the photos shown. */
    private suspend fun loadNext() {
        if (nextPage == -1) return
        val page = nextPage
        val first = photos.isEmpty()
        _state.value = if (first) state(RefreshState.Loading, RefreshState.Success) else state(RefreshState.Success, RefreshState.Loading)
        repository.getUserPhotos(planId, page).handle(
            onError = {
                trackingService.trackAction(UgcImageListEvent.DataLoaded(page, "error"))
                _state.value = if (first) state(RefreshState.Error, RefreshState.Success) else state(RefreshState.Success, RefreshState.Error)
            },
            onSuccess = { result ->
                trackingService.trackAction(UgcImageListEvent.DataLoaded(page, "success"))
                photos += result.data
                nextPage = result.nextPage
                _state.value = state(RefreshState.Success, RefreshState.Success)
            },
        )
    }

    private fun state(content: RefreshState, refresh: RefreshState) = ImageListState(content, refresh, photos.toList(), ::requestNext)
}
