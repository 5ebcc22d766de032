package planview

import app.plan.place.PlanPlaceViewModel
import app.ticket.events.TicketEventChannel
import com.jalverex.fever.data.carousel.data.api.MoviesAPI
import com.jalverex.fever.feature.planview.ui.aldeto.AldeToActivity
import com.jalverex.webview.utils.JsonParser
import com.jalverex.webview.utils.MoshiParser
import fenlelin.AldeToViewModel
import moviesflow.MoviesPresenter
import moviesnavigation.MoviesNavigator
import moviesscreen.MoviesViewModel
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.bind
import app.navigation4.ImageEventsViewModel
import app.navigation4.NavigationHostImpl
import app.navigation5.NavigatorImpl
import app.planview.factory.PhotoPresenterFactory
import app.di4.getViewModelModule
import com.jalverex.fever.feature.planview.ui.norsalia.NorsaLiaActivity
import gallery.feature.UserPhotoGalleryFeatureChecker
import norsalia.screen.NorsaLiaViewModel
import plandetail.usergallery.UserPhotoGalleryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import usecase.GetDefaultPlaceUseCase

/** Plan view definitions. */
fun getPlanViewModule(): Module = module {
    factory { GetDefaultPlaceUseCase() }
    // The place selection of the plan page (UserSelectionComponent): the caller passes the plan and
    // whether its places are shown as a list, as app.di4's services module defines it.
    viewModel { params -> PlanPlaceViewModel(params.get(), params.get(), get()) }
    // The plan's web pages (AldeToActivity): the page's view model and its ticket events live in the activity's
    // scope, as app/planview/factory/PlanViewModule.kt registers them.
    scope<AldeToActivity> {
        viewModel { params -> AldeToViewModel(params.get(), get(), get(), get(), get(), get()) }
        scopedOf(::TicketEventChannel)
    }
    factory<JsonParser> { MoshiParser() }
    // The plan's movies screen (MoviesViewActivity): its view model and activity share one presenter.
    single { get<retrofit2.Retrofit>(network.AlternateHost).create(MoviesAPI::class.java) }
    single { MoviesPresenter() }
    factory { MoviesNavigator() }
    viewModel { params -> MoviesViewModel(params.getOrNull(), get(), get()) }
    // The plan page's user photo gallery (plandetail.usergallery): its view model takes the plan id; its taps go
    // through the one navigator that the gallery's view collects, which opens the photo screens.
    viewModel { params -> UserPhotoGalleryViewModel(params.get(), get(), get(), get(), get()) }
    factory { UserPhotoGalleryFeatureChecker(get()) }
    single<app.navigation5.Navigator> { NavigatorImpl() }
    // The full-screen photo (NorsaLiaActivity): its view model and its back events live in the activity's scope,
    // as app/planview/factory/PlanViewModule.kt registers them.
    scope<NorsaLiaActivity> {
        viewModel { NorsaLiaViewModel(get(), get()) }
        scopedOf(::NavigationHostImpl) bind ImageEventsViewModel::class
    }
    // The plan's photo list (ImageListActivity): app.di4's module of its view model, navigator and photos.
    includes(PhotoPresenterFactory().getViewModelModule())
}
