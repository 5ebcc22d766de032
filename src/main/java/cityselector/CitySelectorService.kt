/*
 * Declares the suspending city search operations: one returns a SearchResponse, the other the
 * older paginated list of CitySelectorPreview items.
 */
package cityselector

import city.selector.CitySelectorPreview
import com.jalverex.network.exceptions.KPaginatedResponse
import model.SearchResponse
import app.network.result.Result
import app.citysearch2.CitySelectorQuery as CitySearchQuery

interface CitySelectorService {
    suspend fun searchCities(query: CitySearchQuery): Result<SearchResponse>
    suspend fun searchCitiesLegacy(query: CitySearchQuery): Result<KPaginatedResponse<CitySelectorPreview>>
}
