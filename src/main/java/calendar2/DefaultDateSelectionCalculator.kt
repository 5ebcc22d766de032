/*
 * Implements the calculator as a stateless singleton. selectDate turns a sequence of clicks into a
 * start date and an optional end date. getDayState reads that pair back to give each day its
 * visual state. The preset ranges are built by moving forward from now with java.time adjusters.
 */
package calendar2

import app.search.filters.DateSelectionUI
import calendar.DayState
import calendar2.DateSelectionCalculator.PredefinedDate
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

object DefaultDateSelectionCalculator : DateSelectionCalculator {

    /**
     * Select a date from a calendar. This function takes into account whether this is a single date
     * or a range selection.
     * @return a DateSelectionUI
     */
    override fun selectDate(clickedDate: LocalDate, dateSelectionUI: DateSelectionUI?): DateSelectionUI {
        // A null selection is treated the same as one with no start date.
        val dateSelection = dateSelectionUI?: DateSelectionUI()
        val startDate = dateSelection.startDate
        val endDate = dateSelection.endDate

        return if (startDate != null) {
            // A click before the start, or any click once a range is complete, starts a new
            // selection. For example, with start 10 and no end, clicking 15 gives the range 10 to
            // 15. Clicking 12 after that starts again at 12.
            if (clickedDate < startDate || endDate != null) {
                DateSelectionUI(startDate = clickedDate, endDate = null)
            } else if (clickedDate == startDate)
                DateSelectionUI(startDate = clickedDate, endDate = null)
            else
                DateSelectionUI(startDate = startDate, endDate = clickedDate)
        } else {
            DateSelectionUI(startDate = clickedDate, endDate = null)
        }
    }

    override fun getDayState(
        day: CalendarDay,
        today: LocalDate,
        startDate: LocalDate?,
        endDate: LocalDate?
    ): DayState {
        // Days outside the month or before today are disabled
        val isDisabled = !(day.position == DayPosition.MonthDate && !day.date.isBefore(today))

        // The branches are checked in order. A start or end date takes priority over the today
        // marker, so today shows as Today only when it is not part of the selection.
        return when {
            startDate == day.date && endDate == null -> DayState.DaySelected(isDisabled)
            day.date == startDate && endDate != null -> {
                //exception, start and end day are the same
                if (startDate == endDate)
                    DayState.DaySelected(isDisabled)
                else
                    DayState.StartDayOfRange(isDisabled)
            }
            startDate != null && endDate != null && (day.date > startDate && day.date < endDate) -> DayState.MiddleDayOfRange(isDisabled)
            day.date == endDate -> DayState.EndDayOfRange(isDisabled)
            day.date == today -> DayState.Today(isDisabled)
            else -> DayState.RegularDay(isDisabled)
        }
    }

    private fun rangeInThreeMonthsAndBeyond(currentDate: LocalDate): DateSelectionUI {
        // For a date in month M, the range starts on the first day of month M+3 and ends on the
        // same day one year later.
        val monthStartDate = currentDate.with(TemporalAdjusters.firstDayOfNextMonth())
        val twoMonthLater = monthStartDate.plusMonths(2)
        return DateSelectionUI(
            startDate = twoMonthLater,
            endDate = twoMonthLater.plusYears(1))
    }

    private fun rangeInTwoMonths(currentDate: LocalDate): DateSelectionUI {
        // This is the first day of the month after next. For a date in month M, the range covers
        // all of month M+2.
        val monthLater =
            currentDate.with(TemporalAdjusters.firstDayOfNextMonth()).plusMonths(1)
        val endDate = monthLater.with(TemporalAdjusters.lastDayOfMonth())
        return DateSelectionUI(
            startDate = monthLater,
            endDate = endDate)
    }

    private fun rangeNextMonth(currentDate: LocalDate): DateSelectionUI {
        val monthStartDate =
            currentDate.with(TemporalAdjusters.firstDayOfNextMonth())
        // The range covers all of the next calendar month, whichever day now falls on.
        val monthEndDate = monthStartDate.with(TemporalAdjusters.lastDayOfMonth())
        return DateSelectionUI(
            startDate = monthStartDate,
            endDate = monthEndDate)
    }

    override fun calculateWeekendDateSelection(now: LocalDate): DateSelectionUI {
        // On Friday, Saturday or Sunday, the range runs from today to this Sunday. On a Sunday,
        // nextOrSame returns the same day, so the range is one day long, and getDayState shows it
        // as DaySelected.
        return if (now.dayOfWeek == DayOfWeek.FRIDAY ||
            now.dayOfWeek == DayOfWeek.SATURDAY ||
            now.dayOfWeek == DayOfWeek.SUNDAY) {
            DateSelectionUI(
                startDate = now,
                endDate = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)))
        } else {
            // On Monday to Thursday, the range starts on the coming Friday. next then gives the
            // Sunday two days later, so a Wednesday yields Friday to Sunday of that week.
            val startWeekendDate =
                now.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))

            val endWeekendDate =
                startWeekendDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))

            DateSelectionUI(
                startDate = startWeekendDate,
                endDate = endWeekendDate)
        }
    }

    override fun calculateDateSelectionFor(predefinedDate: DateSelectionCalculator.PredefinedDate, now: LocalDate):DateSelectionUI {
        return when(predefinedDate) {
            PredefinedDate.WEEKEND -> calculateWeekendDateSelection(now)
            PredefinedDate.NEXT_MONTH -> rangeNextMonth(now)
            PredefinedDate.IN_TWO_MONTHS -> rangeInTwoMonths(now)
            PredefinedDate.IN_THREE_MONTHS_AND_BEYOND -> rangeInThreeMonthsAndBeyond(now)
        }
    }
}
