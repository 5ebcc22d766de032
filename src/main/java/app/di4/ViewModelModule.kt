/*
 * Koin module supplying the city selector's view model together with its state and experiment
 * data. CitySelectionState is a single, so every view model instance shares one state, while
 * ExperimentRepository is built anew per lookup.
 */
package app.di4

import analytics.AnalyticsTracker
import callbacks.CitySelectionCallbacks
import citySelector.CitySelectorViewModel
import cityselection.ViewModelModuleBuilder
import citystate.CitySelectionState
import config.ConfigRepository
import experimentdata.ExperimentRepository
import experimentdata.ExperimentRepositoryImpl
import location.LocationRequester
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import permissions.PermissionChecker
import search.plans.SearchPlansRepository

private val module =
    module(createdAtStart = false) {
        single { CitySelectionState() }
        factory { ExperimentRepositoryImpl(get()) } bind ExperimentRepository::class
        viewModel { params ->
            val source = params.get<Boolean>()
            val source2 = params.get<CitySelectionCallbacks>()
            CitySelectorViewModel(
                source,
                source2,
                get<ConfigRepository>(),
                get<AnalyticsTracker>(),
                get<LocationRequester>(),
                get<SearchPlansRepository>(),
                get<PermissionChecker>(),
                state = get<CitySelectionState>()
            )
        }
    }

fun ViewModelModuleBuilder.viewModelModule() = module
