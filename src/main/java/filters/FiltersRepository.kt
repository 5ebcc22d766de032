/*
 * Contract for loading a city's filters as a suspending network result.
 */
package filters

import app.network.result.Result
import catalog.Filters

interface FiltersRepository {
    suspend fun fetchFilters(cityId: String): Result<Filters>
}
