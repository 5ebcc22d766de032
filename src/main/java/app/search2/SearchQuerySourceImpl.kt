/*
 * Implements the search source by passing the query straight to the search service and returning
 * its result unchanged, with no mapping or error handling added.
 */
package app.search2

import app.network.result.Result
import app.search.model.PlansSearchQuery
import app.search.model.SearchedPlansResponse
import search.results.SearchResult
import search.service.SearchService

class SearchQuerySourceImpl(private val searchService: SearchService): SearchQuerySource {

    override suspend fun search(
        searchQuery: PlansSearchQuery
    ): Result<SearchedPlansResponse<SearchResult>?> {
        return searchService.searchPlans(searchQuery = searchQuery)
    }
}
