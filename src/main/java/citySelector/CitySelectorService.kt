package cityselector

import city.selector.CitySelectorPreview
import com.jalverex.network.exceptions.KPaginatedResponse
import model.SearchResponse
import result.Result
import search.CitySearchQuery

/**
 * Both searches take the same query; the legacy one returns paginated previews.
 */
interface CitySelectorService {
    suspend fun searchCities(query: CitySearchQuery): Result<SearchResponse>
    suspend fun searchCitiesLegacy(query: CitySearchQuery): Result<KPaginatedResponse<CitySelectorPreview>>
}
