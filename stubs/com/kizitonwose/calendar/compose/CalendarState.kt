// Stand-in for the Calendar library's (com.kizitonwose.calendar) compose CalendarState: months from startMonth to endMonth on a lazy list.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateMode
import com.kizitonwose.calendar.core.calendarMonthOf
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

class CalendarState(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val outDateMode: OutDateMode,
) {
    internal val monthCount: Int = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleMonth))

    val firstVisibleMonth: CalendarMonth get() = monthAt(listState.firstVisibleItemIndex)

    val layoutInfo: CalendarLayoutInfo get() = CalendarLayoutInfo(listState.layoutInfo, ::monthAt)

    suspend fun scrollToMonth(month: YearMonth) = listState.scrollToItem(indexOf(month))

    internal fun monthAt(index: Int): CalendarMonth =
        calendarMonthOf(startMonth.plusMonths(index.toLong()), firstDayOfWeek, outDateMode)

    private fun indexOf(month: YearMonth): Int =
        ChronoUnit.MONTHS.between(startMonth, month).toInt().coerceIn(0, monthCount - 1)
}

@Composable
fun rememberCalendarState(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    outDateMode: OutDateMode,
): CalendarState = remember { CalendarState(startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateMode) }
