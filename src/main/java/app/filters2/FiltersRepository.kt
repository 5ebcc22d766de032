/*
 * Suspending contract that loads the filters for a city id, wrapped in Result.
 */
package app.filters2

import catalog.Filters
import app.network.result.Result

interface FiltersRepository {
    suspend fun getFilters(cityId: String): Result<Filters>
}
