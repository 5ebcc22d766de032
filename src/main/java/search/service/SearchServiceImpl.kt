/*
 * Runs a plan search by converting the domain query to a DTO, calling SearchAPI and mapping the
 * response to SearchedPlansResponse. All of these steps run inside BaseService's apiCall, so the
 * caller gets a Result.
 */
package search.service

import app.network.result.Result
import app.network.service.BaseService
import app.search.model.PlansSearchQuery
import app.search.model.SearchedPlansResponse
import com.jalverex.fever.data.search.data.api.SearchAPI
import com.jalverex.fever.data.search.data.model.toSearchQueryDTO
import search.plansmapper.toSearchedPlans
import search.results.SearchResult

data class SearchServiceImpl(val searchAPI: SearchAPI) : BaseService(), SearchService {
    override suspend fun searchPlans(searchQuery: PlansSearchQuery): Result<SearchedPlansResponse<SearchResult>> {
        return apiCall { searchAPI.searchPlans(searchQuery.toSearchQueryDTO()).toSearchedPlans() }
    }
}
