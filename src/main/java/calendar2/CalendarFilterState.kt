/*
 * Holds the display options and navigation state for a calendar filter. Each option is a sealed
 * class, chosen once at construction. The Compose state tracks the visible month and whether the
 * calendar can move back or forward. The caller must call updateCalendarMonth each time the
 * visible month changes, because nothing else writes these states.
 */
package calendar2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth

class CalendarFilterState(
    val filterHeader: FilterHeader = FilterHeader.ShowFilterHeader,
    val monthHeader: MonthHeader = MonthHeader.SingleMonthHeader,
    val dateSelection: DateSelection = DateSelection.RangeDateSelection,
    val bottomDivider: BottomDivider = BottomDivider.HideBottomDivider,
    val footerRedLineCaption: FooterRedLineCaption = FooterRedLineCaption.HideFooterCaption,
    val calendarState: CalendarState,
    val dateCalendarSelection: DatePickerState = DatePickerState(),
    val calendarSingleDateSelectionState: SingleDateSelectionState = SingleDateSelectionState()
) {

    sealed class DateSelection {
        data object SingleDateSelection: DateSelection()
        data object RangeDateSelection: DateSelection()
    }

    sealed class MonthHeader {
        data object MultipleMonthHeader : MonthHeader()
        data object SingleMonthHeader : MonthHeader()
    }

    sealed class BottomDivider {
        data object ShowBottomDivider : BottomDivider()
        data object HideBottomDivider : BottomDivider()
    }

    sealed class FilterHeader {
        data object ShowFilterHeader : FilterHeader()
        data object HideFilterHeader : FilterHeader()
    }

    sealed class FooterRedLineCaption {
        data object HideFooterCaption : FooterRedLineCaption()
        /**
         * This is the only option that carries data: the caption text. Every other option is a
         * data object with no payload.
         */
        data class ShowFooterCaption(val label: String) : FooterRedLineCaption()
    }

    /**
     * Both flags start false, so previous and next navigation read as unavailable until the first
     * call to updateCalendarMonth.
     */
    private val _canGoPrevious: MutableState<Boolean> = mutableStateOf(false)
    val canGoPreviousState: State<Boolean> = _canGoPrevious
    private val _canGoNext: MutableState<Boolean> = mutableStateOf(false)
    val canGoNextState: State<Boolean> = _canGoNext

    /**
     * This is seeded once from the calendar's first visible month at construction. After that it
     * changes only through updateCalendarMonth.
     */
    private val _currentMonth: MutableState<CalendarMonth> = mutableStateOf(calendarState.firstVisibleMonth)
    val currentMonthState: State<CalendarMonth> = _currentMonth

    fun updateCalendarMonth(calendarMonth: CalendarMonth) {
        _currentMonth.value = calendarMonth
        // Each flag compares the month with the calendar's bounds. For a range of one month,
        // startMonth equals endMonth, so both flags become false.
        _canGoPrevious.value = calendarMonth.yearMonth != calendarState.startMonth
        _canGoNext.value = calendarMonth.yearMonth != calendarState.endMonth
    }
}
