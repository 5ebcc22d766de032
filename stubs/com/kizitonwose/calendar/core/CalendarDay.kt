// Stand-in for the Calendar library's (com.kizitonwose.calendar) CalendarDay: one day of a month grid.
package com.kizitonwose.calendar.core

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val position: DayPosition)
