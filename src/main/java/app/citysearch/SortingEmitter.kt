/*
 * Emits the sort order opposite to the view model's current one into its sort flow each time it is
 * invoked.
 */
package app.citysearch

import app.citysearch.query.QuerySortOrder
import hv0.m0_2

class SortingEmitter(private val viewModel: CitySelectionViewModel2) : suspend (m0_2) -> Unit {
    // Toggles between relevance and distance ordering
    override suspend fun invoke(scope: m0_2) {
        // Any current value other than relevance yields relevance.
        viewModel.locationStatusFlowOf.emit(
            if (viewModel.locationStatusField == QuerySortOrder.QuerySortOrderRelevance) {
                QuerySortOrder.QuerySortOrderDistance
            } else {
                QuerySortOrder.QuerySortOrderRelevance
            }
        )
    }
}
