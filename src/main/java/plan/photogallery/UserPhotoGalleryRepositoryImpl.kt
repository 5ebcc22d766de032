/*
 * Serves user photos by passing planId and page unchanged to a PhotoGalleryRepository. Paging,
 * errors and the Result wrapper therefore all come from that service.
 */
package plan.photogallery

import app.network.result.Result
import app.search3.Pagination
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import plan.gallery.PhotoGalleryRepository

class UserPhotoGalleryRepositoryImpl(
    private val userPhotoGalleryService: PhotoGalleryRepository
) : UserPhotoGalleryRepository {
    override suspend fun getUserPhotos(
        planId: String,
        page: Int
    ): Result<Pagination<UserPhotoGallery>> {
        return userPhotoGalleryService.getPhotoGallery(planId, page)
    }
}
