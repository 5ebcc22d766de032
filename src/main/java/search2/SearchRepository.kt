/*
 * Declares two suspending city searches driven by one query: a paginated list of selector previews
 * or a summary response, each wrapped in Result.
 */
package search2

import app.network.result.Result
import com.jalverex.network.exceptions.KPaginatedResponse
import city.selector.CitySelectorPreview
import app.citysearch2.CitySelectorQuery as CitySearchQuery
import model.SearchResponse

interface SearchRepository {

    suspend fun searchPaginated(
        searchQuery: CitySearchQuery
    ): Result<KPaginatedResponse<CitySelectorPreview>>

    suspend fun searchSummary(
        searchQuery: CitySearchQuery
    ): Result<SearchResponse>

}
