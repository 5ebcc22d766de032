package search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import app.filters.selector.PillSort
import app.filters.selector.PillView
import app.filters4.DialogFilterState
import app.filters4.SearchFiltersState
import androidx.compose.ui.unit.dp

/**
 * The row of filter pills under the search bar. Tapping a pill opens its dialog: the sort pill
 * through onFilterRoute, the date and category pills through onFilterDispatch; clearing a pill
 * drops its selection.
 */
@Composable
internal fun SearchFiltersView(
    filtersState: SearchFiltersState,
    onFilterDispatch: ((DialogFilterState) -> Unit)?,
    onFilterRoute: ((DialogFilterState) -> Unit)?,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        itemsIndexed(filtersState.pills) { _, pill ->
            PillView(
                pillState = pill,
                onClick = {
                    val dialogState = filtersState.buildPillState(pill)
                    if (pill is PillSort) onFilterRoute?.invoke(dialogState) else onFilterDispatch?.invoke(dialogState)
                },
                onClear = { filtersState.onPillClicked(pill) },
            )
        }
    }
}
