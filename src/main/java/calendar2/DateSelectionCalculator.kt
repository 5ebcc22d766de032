/*
 * Defines how calendar clicks and preset choices become a DateSelectionUI, and how each day is
 * classified for drawing.
 */
package calendar2

import app.search.filters.DateSelectionUI
import calendar.DayState
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate

interface DateSelectionCalculator {

    fun selectDate(clickedDate: LocalDate, dateSelectionUI: DateSelectionUI?): DateSelectionUI
    fun getDayState(day: CalendarDay, today: LocalDate,
                    startDate: LocalDate?,
                    endDate: LocalDate?
    ): DayState
    /**
     * The now parameter defaults to today, so the result depends only on the date passed in.
     */
    fun calculateWeekendDateSelection(now: LocalDate = LocalDate.now()): DateSelectionUI

    enum class PredefinedDate {
        WEEKEND,
        NEXT_MONTH,
        IN_TWO_MONTHS,
        IN_THREE_MONTHS_AND_BEYOND
    }
    fun calculateDateSelectionFor(predefinedDate: PredefinedDate, now: LocalDate = LocalDate.now()): DateSelectionUI
}
