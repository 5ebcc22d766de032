/*
 * Stacks the search bar above the filter row with 8dp between them. The query and back-press
 * callbacks go to the bar, and the filter state and its two callbacks go to the filters view.
 */
package search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.filters4.DialogFilterState
import app.filters4.SearchFiltersState
import app.ui.state.SearchBarViewState

@Composable
internal fun SearchTopAppBarView(
    focusRequester: FocusRequester,
    searchBarState: SearchBarViewState,
    filtersState: SearchFiltersState,
    showBackIcon: Boolean,
    onFilterDispatch: ((DialogFilterState) -> Unit)? = {},
    onFilterRoute: ((DialogFilterState) -> Unit)? = {},
    onQueryChanged: (String) -> Unit,
    onBackPressedClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SearchBarCustomView(
            focusRequester = focusRequester,
            searchBarState = searchBarState,
            showBackIcon = showBackIcon,
            onQueryChanged = onQueryChanged,
            onBackPressedClicked = onBackPressedClicked
        )
        SearchFiltersView(
            filtersState,
            onFilterDispatch,
            onFilterRoute
        )
    }
}
