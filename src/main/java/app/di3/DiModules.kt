/*
 * Declares one Koin module that wires the filter data path, from a Retrofit-built FiltersApi
 * through FiltersRepositoryImpl into CachedFiltersRepository. It also registers filter providers,
 * a city-change use case and an in-memory key-value store. Most definitions are factories, so each
 * lookup builds a fresh object, and only the two singles are shared. getAppModule returns this
 * same module instance to whoever loads it.
 */
package app.di3

import android.content.Context
import app.city.callbacks.CityCallbackRegistry
import app.filters2.FiltersRepository
import app.filters2.FiltersRepositoryImpl
import app.filters3.FiltersProvider
import app.filters3.FiltersProviderImpl
import app.tags.FilterStringQualifier
import app.city3.UserChangedCityUseCase
import app.city3.CityChangeTracker as UserChangedCityUseCaseImpl
import com.jalverex.fever.R
import com.jalverex.fever.data.common.filters.data.api.FiltersApi
import filters.CachedFiltersRepository
import filters.FilterProvider
import filters.FiltersRepository as FiltersStore
import filters.TitledFilter
import kotlinx.coroutines.sync.Mutex
import network.AlternateHost
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools

private val appModule: Module = module {

    // Reads the label from Android resources, so a Context must already be registered in Koin.
    factory<String>(FilterStringQualifier) {
        get<Context>().getString(R.string.filters_all_categories)
    }

    factory<FilterProvider> {
        // Resolved from the global Koin context, not from this definition's scope
        val sportId = KoinPlatformTools.defaultContext().get().get<String>(FilterStringQualifier)
        TitledFilter(sportId)
    }

    // Mutex and CityCallbackRegistry are factories, so every repository built here gets its own
    // new lock and registry rather than shared ones.
    factory<CachedFiltersRepository> {
        CachedFiltersRepository(
            filtersCache = get<CityCallbackRegistry>(),
            filtersService = get<FiltersRepository>(),
            mutex = get<Mutex>()
        )
    } bind FiltersStore::class

    factory<FiltersProvider> { FiltersProviderImpl() }

    factory<CityCallbackRegistry> {
        CityCallbackRegistry()
    }

    factory<Mutex> {
        Mutex()
    }

    // The bind lets CachedFiltersRepository receive this object when it asks for
    // app.filters2.FiltersRepository as its filtersService.
    factory<FiltersRepositoryImpl> {
        FiltersRepositoryImpl(
            get<FiltersApi>()
        )
    } bind app.filters2.FiltersRepository::class

    factory<FiltersApi> {
        get<retrofit2.Retrofit>(AlternateHost).create(FiltersApi::class.java)
    }

    // A single: all callers share one instance.
    single<UserChangedCityUseCase> { UserChangedCityUseCaseImpl() }

    // The debug values that app.inject keeps while the app runs, such as the search session.
    single<app.storage.KeyValueStore> { app.storage.InMemoryKeyValueStore() }
}

fun getAppModule(): Module {
    return appModule
}
