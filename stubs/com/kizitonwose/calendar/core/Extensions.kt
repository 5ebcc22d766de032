// Stand-in for the Calendar library's (com.kizitonwose.calendar) core extensions: the month of a date and the locale's first weekday, a month's first day and its neighbours.
package com.kizitonwose.calendar.core

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

val LocalDate.yearMonth: YearMonth get() = YearMonth.of(year, month)

fun firstDayOfWeekFromLocale(): DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

/** The seven days of the week in order, starting on [firstDayOfWeek]. */
fun daysOfWeek(firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale()): List<DayOfWeek> =
    (0L until 7L).map { firstDayOfWeek.plus(it) }

fun firstDayOfMonth(month: YearMonth): LocalDate = month.atDay(1)

fun previousMonthOf(month: YearMonth): YearMonth = month.minusMonths(1)

fun nextMonthOf(month: YearMonth): YearMonth = month.plusMonths(1)
