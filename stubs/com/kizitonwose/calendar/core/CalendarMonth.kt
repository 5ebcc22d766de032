// Stand-in for the Calendar library's (com.kizitonwose.calendar) CalendarMonth: a month's grid of weeks, built from java.time.
package com.kizitonwose.calendar.core

import java.time.DayOfWeek
import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

/**
 * The month's days in rows of seven starting on [firstDayOfWeek]: the first row opens with the
 * previous month's in-dates, and with [OutDateMode.EndOfRow] the last row closes with out-dates.
 */
internal fun calendarMonthOf(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek, outDateMode: OutDateMode): CalendarMonth {
    val first = yearMonth.atDay(1)
    val inDates = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val gridStart = first.minusDays(inDates.toLong())
    val cells = inDates + yearMonth.lengthOfMonth()
    val total = when (outDateMode) {
        OutDateMode.EndOfRow -> (cells + 6) / 7 * 7
    }
    val days = (0 until total).map { offset ->
        val date = gridStart.plusDays(offset.toLong())
        val position = when {
            date < first -> DayPosition.InDate
            date.yearMonth == yearMonth -> DayPosition.MonthDate
            else -> DayPosition.OutDate
        }
        CalendarDay(date, position)
    }
    return CalendarMonth(yearMonth, days.chunked(7))
}
