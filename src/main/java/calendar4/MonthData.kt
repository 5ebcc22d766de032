/*
 * Builds the calendar grid for one month, padded with inDays days from the previous month and
 * outDays days from the next. Each day offset becomes a dated CalendarDay tagged as in-date, month
 * date or out-date, grouped into weeks of seven.
 */
package calendar4

import java.time.LocalDate
import java.time.YearMonth
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition as DateType
import com.kizitonwose.calendar.core.firstDayOfMonth
import com.kizitonwose.calendar.core.nextMonthOf
import com.kizitonwose.calendar.core.previousMonthOf
import com.kizitonwose.calendar.core.yearMonth

internal data class MonthData(
    val month: YearMonth,
    val inDays: Int,
    val outDays: Int
) {
    val grid: CalendarMonth

    private val totalDays: Int = (month.lengthOfMonth() + inDays + outDays)
    /**
     * Date at offset 0. For example, with inDays 3 and March as the month, this is three days
     * before March 1, a February date.
     */
    private val firstDate: LocalDate = firstDayOfMonth(month).minusDays(inDays.toLong())
    private val weeks: List<List<Int>> = (0 until totalDays).chunked(7)
    private val previousMonth: YearMonth = previousMonthOf(month)
    private val nextMonth: YearMonth = nextMonthOf(month)

    init {
        grid = CalendarMonth(
            yearMonth = month,
            weekDays = weeks.map { week ->
                week.map(::dayAt)
            }
        )
    }

    /**
     * Throws when inDays or outDays reach past the neighbouring months, because such dates match
     * none of the three cases.
     */
    private fun dayAt(dayOffset: Int): CalendarDay {
        val day = firstDate.plusDays(dayOffset.toLong())
        val dateType = when (day.yearMonth) {
            month -> DateType.MonthDate
            previousMonth -> DateType.InDate
            nextMonth -> DateType.OutDate
            else -> throw IllegalArgumentException("Invalid date: $day in month: $month")
        }
        return CalendarDay(day, dateType)
    }
}
