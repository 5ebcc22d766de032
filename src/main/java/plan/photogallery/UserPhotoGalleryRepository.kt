/*
 * Declares how to fetch one page of user photos for a plan, as a paginated list wrapped in Result.
 */
package plan.photogallery

import app.network.result.Result
import app.search3.Pagination
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

interface UserPhotoGalleryRepository {
    suspend fun getUserPhotos(
        planId: String,
        page: Int
    ): Result<Pagination<UserPhotoGallery>>
}
