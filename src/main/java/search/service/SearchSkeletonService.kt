/*
 * Contract for loading a city's search skeleton, wrapped in a Result.
 */
package search.service

import app.network.result.Result
import search.results.SearchSkeleton

interface SearchSkeletonService {
    suspend fun getSearchSkeleton(cityCode: String): Result<SearchSkeleton>
}
