/*
 * Models the search skeleton screen as either loading or holding a finished fetch result.
 */
package search.skeleton

import app.network.result.Result
import search.results.SearchSkeleton

sealed class SearchSkeletonState {
    data class Load(val searchSkeletonResponse: Result<SearchSkeleton>) : SearchSkeletonState()
    data object Loading : SearchSkeletonState()
}
