package plandetail.usergallery

import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

/**
 * Only Success carries data: the galleries and whether see-more is displayed.
 */
internal sealed interface UserPhotoGalleryState {

    data object Gone : UserPhotoGalleryState

    data object Loading : UserPhotoGalleryState

    data class Success(
        val userPhotoGalleries: List<UserPhotoGallery>,
        val seeMoreDisplayed: Boolean
    ) : UserPhotoGalleryState
}
