/*
 * Contract for loading one page of a plan's user photo gallery, returned as a paginated result.
 */
package plan.gallery

import app.search3.Pagination
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import app.network.result.Result as ObserverResponse

interface PhotoGalleryRepository {

    suspend fun getPhotoGallery(planId: String, page: Int): ObserverResponse<Pagination<UserPhotoGallery>>
}
