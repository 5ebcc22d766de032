/*
 * Declares photo-viewer definitions that resolve only inside a Koin scope tied to
 * ImageListActivity, all built by one shared PhotoPresenterFactory.
 */
package app.di4

import analytics.AnalyticsTracker
import app.planview.factory.PhotoPresenterFactory
import app.planview.navigation.Navigator
import app.planview.photos.PhotoService
import com.jalverex.fever.feature.planview.ui.imagelist.ImageListActivity
import feature.planview.ui.ImageListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import plan.photogallery.UserPhotoGalleryRepository

private val viewModelModule: Module = module {
    val presenterFactory = PhotoPresenterFactory()
    scope<ImageListActivity> {
        viewModel {
            presenterFactory.createViewModel(get<Navigator>(), get<AnalyticsTracker>())
        } bind ImageListViewModel::class
        // Scoped, so there is one Navigator per activity scope, and the view model gets that same
        // instance.
        scoped {
            presenterFactory.navigator()
        } bind Navigator::class
        // Built anew on each request; callers must pass a String through parametersOf, and the
        // repository and tracker must resolve from this scope or its parents.
        factory { params ->
            presenterFactory.createPhotoService(
                params.get<String>(),
                get<UserPhotoGalleryRepository>(),
                get<AnalyticsTracker>()
            )
        } bind PhotoService::class
    }
}

fun PhotoPresenterFactory.getViewModelModule(): Module = viewModelModule
