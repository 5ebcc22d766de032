/*
 * Shows a month's footer caption only while the state is selected: a small line in the error
 * colour beside the state's label.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calendar2.CalendarSelectionState as MonthFooterState
import ui.theme.IgniteTheme

/** A month's footer: the red line's caption, shown once a day of the month has the red line. */
@Composable
fun CalendarSelectionState(modifier: Modifier = Modifier, state: MonthFooterState) {
    // Returning early draws nothing, so an unselected month's footer takes no space.
    if (!state.selected.value) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 12 by 2 dp bar in the error colour stands in for the red line that marks days.
        Box(Modifier.width(12.dp).height(2.dp).background(IgniteTheme.colors.error))
        // The caption text comes straight from the state's label.
        Text(text = state.label, color = IgniteTheme.colors.textSecondary, style = IgniteTheme.typography.caption)
    }
}
