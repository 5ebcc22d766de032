/*
 * Calendar screen states: load a calendar with month bounds and a selected month, or show an
 * error.
 */
package app.booking.selection

import java.time.YearMonth

sealed class CalendarState {
    data class LoadNewCalendar(
        val firstMonth: YearMonth,
        val lastMonth: YearMonth,
        val selectedMonth: YearMonth,
        val today: String,
        val enableUserScroll: Boolean
    ) : CalendarState()

    data class ShowError(val errorMessage: String? = null) : CalendarState()
}
