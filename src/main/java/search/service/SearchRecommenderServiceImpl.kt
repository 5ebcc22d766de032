/*
 * Fetches the search skeleton for a city code from SearchRecommenderAPI and maps it to the domain
 * SearchSkeleton inside apiCall.
 */
package search.service

import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.search.data.api.SearchRecommenderAPI
import search.results.SearchSkeleton
import search.mapper.toSearchSkeleton

data class SearchRecommenderServiceImpl(val searchRecommenderAPI: SearchRecommenderAPI) : BaseService(), SearchSkeletonService {
    override suspend fun getSearchSkeleton(cityCode: String): Result<SearchSkeleton> {
        // A null API response throws at !! inside the apiCall block, before the mapper runs.
        return apiCall { searchRecommenderAPI.getSearchSkeleton(cityCode)!!.toSearchSkeleton() }
    }
}
