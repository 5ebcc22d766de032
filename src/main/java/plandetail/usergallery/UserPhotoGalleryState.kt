package plandetail.usergallery

import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

/**
 * Only Success carries data: the photos and whether more pages follow (see-more is displayed).
 */
sealed interface UserPhotoGalleryState {

    data object Hidden : UserPhotoGalleryState

    data object Loading : UserPhotoGalleryState

    data class Success(
        val photos: List<UserPhotoGallery>,
        val hasMore: Boolean
    ) : UserPhotoGalleryState
}
