// Stand-in for the Calendar library's (com.kizitonwose.calendar) CalendarMonth: a month's grid of weeks.
package com.kizitonwose.calendar.core

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

