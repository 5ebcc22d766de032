/*
 * Implements the repository by passing each query straight to CitySelectorService with no caching
 * or mapping. The paginated search calls searchCitiesLegacy and the summary search calls
 * searchCities, returning their Result unchanged.
 */
package search2

import app.network.result.Result
import cityselector.CitySelectorService
import city.selector.CitySelectorPreview
import com.jalverex.network.exceptions.KPaginatedResponse
import app.citysearch2.CitySelectorQuery as CitySearchQuery
import model.SearchResponse

internal class SearchRepositoryImpl(
    private val service: CitySelectorService
) : SearchRepository {

    override suspend fun searchPaginated(
        searchQuery: CitySearchQuery
    ): Result<KPaginatedResponse<CitySelectorPreview>> = service.searchCitiesLegacy(searchQuery)

    override suspend fun searchSummary(
        searchQuery: CitySearchQuery
    ): Result<SearchResponse> {
        return service.searchCities(searchQuery)
    }
}
