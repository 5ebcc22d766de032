/*
 * Fetches a page of a plan's photo gallery through UserPhotoGalleryApi inside BaseService's
 * wrappedApiCall, then maps the result into a Pagination page.
 */
package plan.gallery

import com.jalverex.fever.data.plan.data.api.UserPhotoGalleryApi
import app.network.result.map as mapSuspend
import app.network.service.BaseService
import user.photogallery.mapping.toUserPhotoGalleryPage

class PhotoGalleryRepositoryImpl(private val api: UserPhotoGalleryApi) : BaseService(),
    PhotoGalleryRepository {

    override suspend fun getPhotoGallery(
        planId: String,
        page: Int
    ) = wrappedApiCall(defaultData = null) {
        // The page size is fixed at 10 items, so callers choose only the page number.
        api.getPhotoGallery(
            planId = planId,
            itemsPerPage = 10,
            page = page
        )
    }.mapSuspend { it.toUserPhotoGalleryPage() }
}
