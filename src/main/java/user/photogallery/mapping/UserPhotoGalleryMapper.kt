package user.photogallery.mapping

import app.search3.Pagination
import com.jalverex.fever.data.plan.data.model.user.UserPhotoGalleryData
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

/**
 * A page with no next page gets -1, which the gallery reads as the last page.
 */
fun UserPhotoGalleryData.toUserPhotoGalleryPage(): Pagination<UserPhotoGallery> =
    Pagination(
        nextPage = nextPage ?: -1,
        data = userPhotoGallery.map { UserPhotoGallery(it.photoUrl) }
    )
