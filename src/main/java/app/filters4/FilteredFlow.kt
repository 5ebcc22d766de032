package app.filters4

import app.search.model.PlansSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Skips emission when phrase is blank and no filter is active. **/
class FilteredFlow(
    private val upstream: Flow<PlansSearchQuery>,
    private val searchContentState: SearchContentState,
) : Flow<PlansSearchQuery> {
    override suspend fun collect(collector: FlowCollector<PlansSearchQuery>) {
        // Filtering is applied per collection: each collect wraps the collector in a new
        // FilteredCollector over the same state.
        upstream.collect(FilteredCollector(collector, searchContentState))
    }
}
