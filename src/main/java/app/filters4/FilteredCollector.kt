/*
 * Forwards a query downstream only when its phrase has non-whitespace text or the shared search
 * content state reports an active filter; any other query is dropped.
 */
package app.filters4

import app.search.model.PlansSearchQuery
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that forwards queries with non-blank phrases or active filters. **/
class FilteredCollector(
    private val downstream: FlowCollector<PlansSearchQuery>,
    private val searchContentState: SearchContentState,
) : FlowCollector<PlansSearchQuery> {
    override suspend fun emit(value: PlansSearchQuery) {
        // A phrase of only spaces, such as "  ", counts as no phrase.
        val hasPhrase = value.query.isNotEmpty() && !value.query.isBlank()
        if (hasPhrase || searchContentState.hasActiveFilters()) {
            downstream.emit(value)
        }
    }
}
