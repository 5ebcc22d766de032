/*
 * Loads filters for the city id saved in preferences; by default, dependencies come from the
 * global Koin container. A successful fetch goes to applyDefaultFilters, which changes the
 * returned Filters in place so they start with the local category filter. A repository error is
 * rebuilt with its message and exception.
 */
package app.filters3

import catalog.Filters
import app.network.result.Result
import app.tags.NamedTagL
import filters.FilterProvider
import filters.FiltersRepository
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

class FiltersProviderImpl(
    private val filtersRepository: FiltersRepository = GlobalContext.get().get(),
    private val preferences: PrefsStore = GlobalContext.get().get(NamedTagL),
    private val localCategoryRepository: FilterProvider = GlobalContext.get().get()
) : FiltersProvider {

    override suspend operator fun invoke(): Result<Filters> {
        // With no stored city id, no fetch happens and a bare Result.Error is returned.
        return preferences.getString(PrefKey.CURRENT_CITY_ID_KEY)
            ?.let { cityId ->
                when(val result = filtersRepository.fetchFilters(cityId)) {
                    is Result.Success -> applyDefaultFilters(filters = result.unwrap())
                    is Result.Error -> Result.Error(result.errorMessage, result.exception)
                }
            }
            ?: Result.Error()
    }

    // Prepends the local category filter when it is not already present.
    private fun applyDefaultFilters(filters: Filters): Result<Filters> {
        val defaultFilters = listOf(localCategoryRepository.buildFilter())

        // The local filter is added only when missing, so repeated calls on the same Filters never
        // duplicate it.
        if (!filters.whatFilter.containsAll(defaultFilters)) {
            filters.whatFilter = defaultFilters + filters.whatFilter
        }

        return Result.Success(filters)
    }
}
