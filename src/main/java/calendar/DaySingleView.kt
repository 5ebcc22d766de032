/*
 * Renders one cell of a month grid. It looks the day up, by its ISO date text, in the state's map
 * of line states and compares it with the selected date. A tap reports that same text back to the
 * caller.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import calendar2.SingleDateSelectionState
import calendar2.SingleDateSelectionState.RedLineState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import ui.theme.IgniteTheme

/**
 * A day of a single-date calendar: only days of the shown month with a line state can be picked;
 * the picked day is filled and a day with few places left is underlined in red.
 */
@Composable
fun DaySingleView(
    modifier: Modifier = Modifier,
    state: SingleDateSelectionState,
    calendarDay: CalendarDay,
    onDaySelected: (String) -> Unit,
) {
    // Days from neighbouring months emit nothing at all, not even the padded box.
    if (calendarDay.position != DayPosition.MonthDate) return
    // LocalDate's toString gives ISO year-month-day text, so the map keys and the selected date
    // must use that same form or no day will match.
    val date = calendarDay.date.toString()
    // This is null when the map has no entry for the day, and such a day is disabled like any
    // state that is not Enabled.
    val redLine = state.singleDateSelectionState.value[date]
    val enabled = redLine is RedLineState.Enabled
    val selected = state.selectedDateState.value == date
    val colors = IgniteTheme.colors
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .padding(4.dp)
            .background(if (selected) colors.primary else Color.Transparent, RoundedCornerShape(4.dp))
            .clickable(enabled = enabled) { onDaySelected(date) },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = calendarDay.date.dayOfMonth.toString(),
                color = when {
                    // Selection is checked before enabled so the number stays readable on the
                    // primary fill.
                    selected -> colors.onPrimary
                    enabled -> colors.textPrimary
                    else -> colors.textDisabled
                },
                style = IgniteTheme.typography.body,
            )
            // Only Enabled carries showBottomRedLine, so disabled or unmapped days never get the
            // underline.
            if (redLine is RedLineState.Enabled && redLine.showBottomRedLine) {
                Box(Modifier.width(12.dp).height(2.dp).background(colors.error))
            }
        }
    }
}
