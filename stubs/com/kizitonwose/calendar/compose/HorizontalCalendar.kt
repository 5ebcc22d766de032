// Stand-in for the Calendar library's (com.kizitonwose.calendar) HorizontalCalendar: one page a month, each a grid of weeks.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth

@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthFooter: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthContainer: (@Composable LazyItemScope.(CalendarMonth, container: @Composable () -> Unit) -> Unit)? = null,
) {
    // Always snaps month by month; the library's version snaps only when calendarScrollPaged is
    // set, and also takes month headers and bodies.
    LazyRow(
        modifier = modifier,
        state = state.listState,
        contentPadding = contentPadding,
        flingBehavior = rememberSnapFlingBehavior(state.listState),
        userScrollEnabled = userScrollEnabled,
    ) {
        items(count = state.monthCount, key = { state.monthAt(it).yearMonth.toString() }) { index ->
            val month = remember(index) { state.monthAt(index) }
            val content: @Composable () -> Unit = {
                Column(Modifier.fillParentMaxWidth()) {
                    month.weekDays.forEach { week ->
                        Row(Modifier.fillMaxWidth()) {
                            week.forEach { day -> Box(Modifier.weight(1f)) { dayContent(day) } }
                        }
                    }
                    monthFooter?.invoke(this, month)
                }
            }
            if (monthContainer != null) monthContainer(month, content) else content()
        }
    }
}
