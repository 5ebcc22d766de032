/*
 * Fetches a city's search skeleton by delegating directly to the injected skeleton service and
 * returning its wrapped result as is.
 */
package app.search2

import app.network.result.Result
import search.results.SearchSkeleton
import search.service.SearchSkeletonService

class SearchSkeletonSourceImpl(private val searchRecommenderService: SearchSkeletonService) :
    SearchSkeletonSource {

    override suspend fun getSearchSkeleton(cityCode: String): Result<SearchSkeleton> {
        return searchRecommenderService.getSearchSkeleton(cityCode = cityCode)
    }
}
