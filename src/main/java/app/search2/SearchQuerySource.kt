/*
 * Runs a plans search query and returns a wrapped, possibly null response of search results.
 */
package app.search2

import app.network.result.Result
import app.search.model.PlansSearchQuery
import app.search.model.SearchedPlansResponse
import search.results.SearchResult

interface SearchQuerySource {
    suspend fun search(searchQuery: PlansSearchQuery): Result<SearchedPlansResponse<SearchResult>?>
}
