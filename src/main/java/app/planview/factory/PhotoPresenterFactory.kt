package app.planview.factory

import analytics.AnalyticsTracker
import app.planview.navigation.Navigator
import app.planview.photos.PhotoService
import feature.planview.ui.ImageListViewModel
import plan.photogallery.UserPhotoGalleryRepository

/** Makes the plan's photo list screen's parts (ImageListActivity), as its Koin module asks for them. */
class PhotoPresenterFactory {
    fun createViewModel(navigator: Navigator, trackingService: AnalyticsTracker) = ImageListViewModel(navigator, trackingService)

    fun navigator() = Navigator()

    fun createPhotoService(planId: String, repository: UserPhotoGalleryRepository, trackingService: AnalyticsTracker) =
        PhotoService(planId, repository, trackingService)
}
