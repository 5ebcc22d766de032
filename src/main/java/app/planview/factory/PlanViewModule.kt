/*
 * Builds the Koin module that wires the plan-view screens: web view opener, feature checkers,
 * repositories and view models. The top-level block registers a few factories itself, then hands
 * the same Module to private helpers that each add their own bindings. Two helpers open scopes
 * keyed to an activity type, so their view models and scoped objects resolve only inside that
 * activity's scope. PlanViewStore is declared as a single, so one instance is shared. Many other
 * bindings are factories, which build a new instance on each resolve.
 */
package app.planview.factory

import app.selector.DetailedSelectorChecker
import app.ticket.events.TicketEventChannel
import com.jalverex.fever.feature.planview.ui.norsalia.NorsaLiaActivity
import com.jalverex.fever.feature.planview.ui.aldeto.AldeToActivity
import imageevents.ImageEventsStore
import imageevents.ImageEventsViewModel
import norsalia.screen.NorsaLiaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import plandetail.usergallery.UserPhotoGalleryViewModel
import planservices.DefaultFeatureChecker
import planservices.DetailServiceProvider
import planservices.ExperimentFeatureChecker
import planservices.FeatureChecker
import planservices.PhotoRepository
import planservices.PhotoRepositoryImpl
import planservices.PlanDetailRepository
import planservices.PlanFeatureRepository
import planservices.PlanPhotoRepository
import planservices.SelectorSettings
import planservices.FenvoTorFeatureChecker
import planviewstate.PlanViewRepository
import planviewstate.PlanViewStore
import aldeto.NavigatorWebViewOpener
import aldeto.WebViewOpener
import fenlelin.AldeToViewModel

val module: Module = module {
    // The navigator comes from parameters supplied at resolve time, so callers must pass it when
    // they ask for a WebViewOpener.
    factory<WebViewOpener> { params ->
        NavigatorWebViewOpener(navigator = params.get())
    }
    // Asking for FeatureChecker yields a fresh DefaultFeatureChecker each time.
    factoryOf(::DefaultFeatureChecker) bind FeatureChecker::class
    factoryOf(::DetailServiceProvider)

    registerWebView(this)
    registerPlanServices(this)
    registerCoreServices(this)
    registerPlanViewModel(this)
    registerImageViewer(this)

    f(qz0.w_2.a(PlanViewModuleExtras()))
}

private fun registerImageViewer(module: Module) {
    // Bindings in this scope exist only while a scope keyed to NorsaLiaActivity is open;
    // resolving them outside it fails.
    module.scope(TypeQualifier(NorsaLiaActivity::class)) {
        viewModelOf(::NorsaLiaViewModel)

        // One ImageEventsStore is kept per scope and is also returned when ImageEventsViewModel is
        // requested.
        scopedOf(::ImageEventsStore) bind ImageEventsViewModel::class
    }
}

private fun registerPlanServices(module: Module) {

    with(module) {
        factoryOf(::DetailedSelectorChecker)
        factoryOf(::PhotoRepositoryImpl) bind PhotoRepository::class
        // ExperimentFeatureChecker is what callers get when they request SelectorSettings.
        factoryOf(::ExperimentFeatureChecker) bind SelectorSettings::class
    }
}

private fun registerCoreServices(module: Module) {
    with(module) {
        factoryOf(::FenvoTorFeatureChecker)
    }
}

private fun registerPlanViewModel(module: Module) {
    with(module) {
        viewModel { params ->
            val userId = params.get<String>()
            UserPhotoGalleryViewModel(
                userId = userId,
                planDetailRepository = get(),
                userPhotoGalleryRepository = get(),
                analyticsTracker = get(),
                planViewRepository = get()
            )
        }

        // A single, so every requester of PlanViewRepository shares the same PlanViewStore.
        singleOf(::PlanViewStore) bind PlanViewRepository::class

        factoryOf(::PlanPhotoRepository) bind PlanDetailRepository::class
    }
}

private fun registerWebView(module: Module) {
    // TicketEventChannel is scoped, so one instance is shared within a AldeToActivity scope
    // and dropped with it.
    module.scope(qualifier = TypeQualifier(AldeToActivity::class)) {
        viewModel { params ->
            AldeToViewModel(params.get(), get(), get(), get(), get(), get())
        }
        scopedOf(::TicketEventChannel)
    }

    // Registered on the module itself, outside the scope, so it resolves anywhere.
    module.factoryOf(::PlanFeatureRepository)
}
