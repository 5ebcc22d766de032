/*
 * Draws one pill-shaped outlined chip for a date filter option. A tap hands the option's
 * DateSelection to the caller, which decides what becomes selected.
 */
package calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.search.filters.DateSelection
import datefilter.DateFilterItem
import ui.theme.IgniteTheme

/** One date filter chip; the chosen one is filled, and a custom range can't be tapped. */
@Composable
fun DateFilterTypeView(onDateClick: (DateSelection) -> Unit, dateFilterTypeState: DateFilterItem) {
    // The selected flag switches the border, the fill and the text colour together.
    val selected = dateFilterTypeState.isSelected
    val colors = IgniteTheme.colors
    // enabled follows isClickable, so a chip that is not clickable ignores taps.
    // RoundedCornerShape(50) rounds the corners by half the height, which makes a pill.
    OutlinedButton(
        onClick = { onDateClick(dateFilterTypeState.selection) },
        enabled = dateFilterTypeState.isClickable,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, if (selected) colors.primary else colors.border),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = if (selected) colors.primary else colors.background),
    ) {
        // The label is resolved from the selection using the current Context on every composition.
        Text(
            text = dateFilterTypeState.selection.label(LocalContext.current),
            color = if (selected) colors.onPrimary else colors.textPrimary,
            style = IgniteTheme.typography.button(),
        )
    }
}
