/*
 * Wraps the filters service with a per-city cache and runs each lookup, fetch and registration
 * under an injected mutex. Defaults come from the global Koin container, so it must be started
 * before building this without arguments.
 */
package filters

import app.city.callbacks.CityCallbackRegistry
import app.network.result.Result
import app.network.result.map
import catalog.Filters
import kotlinx.coroutines.sync.Mutex
import org.koin.core.context.GlobalContext

class CachedFiltersRepository(
    private val filtersCache: CityCallbackRegistry = GlobalContext.get().get(),
    private val filtersService: app.filters2.FiltersRepository = GlobalContext.get().get(),
    private val mutex: Mutex = GlobalContext.get().get()
) : FiltersRepository {

    // Serves cached filters for the city; on a miss fetches them and caches a successful result.
    override suspend fun fetchFilters(cityId: String): Result<Filters> {
        // The lock covers the whole miss path, so concurrent callers wait instead of all fetching.
        mutex.lock()
        try {
            return filtersCache.findCallback(cityId)?.let { Result.Success(it) }
                ?: filtersService.getFilters(cityId).map { filters ->
                    filtersCache.register(cityId, filters)
                    filters
                }
        } finally {
            // Runs even when the fetch throws or the coroutine is cancelled.
            mutex.unlock()
        }
    }
}
