package app.filters4

import app.network.result.Result
import app.search.model.PlansSearchQuery

/**
 * Skips loading when the total count is -1; otherwise runs the search for the given query
 * and applies the response, or reports a network error.
 */
internal class PageLoadContinuation(
    private val searchContentState: SearchContentState,
) : suspend (PlansSearchQuery) -> Unit {
    override suspend fun invoke(lastQuery: PlansSearchQuery) {
        // A total count of -1 makes this a no-op, so no search runs and state is left unchanged.
        if (searchContentState.totalCount == -1) return
        // The query passed in is applied with its own response; an error response only triggers
        // the network-error path.
        when (val result = searchContentState.createSearchResultsSectionsUseCase.search(lastQuery)) {
            is Result.Success -> searchContentState.handleResponse(lastQuery, result.unwrap())
            is Result.Error -> searchContentState.showNetworkError()
        }
    }
}
