package feature.planview.ui

import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import refresh.RefreshState

/**
 * The plan's user photos loaded so far: [contentState] is the first page's load, [refreshState] the next page's.
 * Showing the last photo asks for the next page ([onLastPhoto]).
 */
class ImageListState(
    val contentState: RefreshState,
    val refreshState: RefreshState,
    private val photos: List<UserPhotoGallery>,
    private val onLastPhoto: () -> Unit,
) {
    val photoCount: Int get() = photos.size

    fun photoAt(index: Int): UserPhotoGallery {
        if (index == photos.lastIndex) onLastPhoto()
        return photos[index]
    }
}
