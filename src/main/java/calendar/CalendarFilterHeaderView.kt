/*
 * Shows date filter entries as a horizontally scrolling row, one DateFilterTypeView per entry, and
 * passes clicks up through onDateClick, which by default ignores them. When the selected entry
 * changes, the row animates that entry into view.
 */
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.filters.DateSelection
import datefilter.DateFilterItem as DateFilterTypeState
import kotlinx.coroutines.delay

@Composable
fun CalendarFilterHeaderView(
    modifier: Modifier = Modifier,
    dateFilterTypeStates: List<DateFilterTypeState>,
    onDateClick: (DateSelection) -> Unit = NoOpDateClick
) {
    val listState = rememberLazyListState()
    // If several entries are selected, the last one wins; the result is -1 when none is, so no
    // scroll happens.
    val selectedIndex = dateFilterTypeStates.indexOfLast { it.isSelected }
    // Bring the selected entry into view after a short delay
    LaunchedEffect(selectedIndex) {
        // The effect restarts only when selectedIndex changes, which cancels any delay still
        // pending from the previous selection.
        if (selectedIndex >= 0) {
            delay(150)
            listState.animateScrollToItem(index = selectedIndex)
        }
    }
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        dateFilterTypeStates.forEachIndexed { index: Int, item: DateFilterTypeState ->
            item(key = item) {
                DateFilterTypeView(
                    onDateClick = onDateClick,
                    dateFilterTypeState = item
                )
            }
        }
    }
}
