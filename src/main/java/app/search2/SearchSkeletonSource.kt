/*
 * Fetches the search skeleton for a given city code.
 */
package app.search2

import app.network.result.Result
import search.results.SearchSkeleton

interface SearchSkeletonSource {

    suspend fun getSearchSkeleton(cityCode: String): Result<SearchSkeleton>
}
