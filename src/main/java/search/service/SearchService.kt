/*
 * Contract for searching plans with a query, returning a Result of SearchResult items.
 */
package search.service

import app.network.result.Result
import app.search.model.PlansSearchQuery
import app.search.model.SearchedPlansResponse
import search.results.SearchResult

interface SearchService {
    suspend fun searchPlans(searchQuery: PlansSearchQuery): Result<SearchedPlansResponse<SearchResult>>
}
