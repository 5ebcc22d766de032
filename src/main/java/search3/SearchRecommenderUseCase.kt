/*
 * Contract for fetching the search skeleton used as recommendations.
 */
package search3

import app.network.result.Result
import search.results.SearchSkeleton

interface SearchRecommenderUseCase {
    suspend fun getRecommendations(): Result<SearchSkeleton>
}
