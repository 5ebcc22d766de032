// Stand-in for the Calendar library's (com.kizitonwose.calendar) compose CalendarState: months from startMonth to endMonth on a lazy list, laid out by the library's month code in calendar4.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateMode
import java.time.DayOfWeek
import java.time.YearMonth
import calendar4.monthData
import calendar4.monthsBetween
import calendar4.monthCount as monthsIn

class CalendarState(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val outDateMode: OutDateMode,
) {
    internal val monthCount: Int = monthsIn(startMonth, endMonth)

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleMonth))

    val firstVisibleMonth: CalendarMonth get() = monthAt(listState.firstVisibleItemIndex)

    val layoutInfo: CalendarLayoutInfo get() = CalendarLayoutInfo(listState.layoutInfo, ::monthAt)

    suspend fun scrollToMonth(month: YearMonth) = listState.scrollToItem(indexOf(month))

    internal fun monthAt(index: Int): CalendarMonth =
        monthData(startMonth, index, firstDayOfWeek, outDateMode).grid

    private fun indexOf(month: YearMonth): Int =
        monthsBetween(startMonth, month).coerceIn(0, monthCount - 1)
}

/**
 * Plain remember, so the state is lost when the activity is recreated; the library's version uses
 * rememberSaveable.
 */
@Composable
fun rememberCalendarState(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    outDateMode: OutDateMode,
): CalendarState = remember { CalendarState(startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateMode) }
