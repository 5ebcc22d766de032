/*
 * Contract for turning a plans search query into sectioned results.
 */
package search3

import app.network.result.Result
import app.search.model.PlansSearchQuery

interface SearchUseCase {
    suspend fun search(searchQuery: PlansSearchQuery): Result<SearchResults>
}
