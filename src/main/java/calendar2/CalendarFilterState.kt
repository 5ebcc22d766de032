package calendar2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth

/**
 * Holds the display options for a calendar filter together with its Compose state; calendarState
 * has no default and must be supplied.
 */
class CalendarFilterState(
    val filterHeader: FilterHeader = FilterHeader.Show,
    val monthHeader: MonthHeader = MonthHeader.Single,
    val dateSelection: DateSelection = DateSelection.Range,
    val bottomDivider: BottomDivider = BottomDivider.Hide,
    val footerRedLineCaption: FooterRedLineCaption = FooterRedLineCaption.Hide,
    val calendarState: CalendarState,
    val calendarSelectionState: DatePickerState = DatePickerState(),
    val calendarSingleDateSelectionState: SingleDateSelectionState = SingleDateSelectionState()
) {

    sealed class DateSelection {
        data object Single: DateSelection()
        data object Range: DateSelection()
    }

    sealed class MonthHeader {
        data object Multiple : MonthHeader()
        data object Single : MonthHeader()
    }

    sealed class BottomDivider {
        data object Show : BottomDivider()
        data object Hide : BottomDivider()
    }

    sealed class FilterHeader {
        data object Show : FilterHeader()
        data object Hide : FilterHeader()
    }

    sealed class FooterRedLineCaption {
        data object Hide : FooterRedLineCaption()
        data class Show(val label: String) : FooterRedLineCaption()
    }

    /**
     * Both navigation flags start false and stay false until updateCalendarMonth is first called,
     * even when other months exist.
     */
    private val _canGoPrevious: MutableState<Boolean> = mutableStateOf(false)
    val canGoPreviousState: State<Boolean> = _canGoPrevious
    private val _canGoNext: MutableState<Boolean> = mutableStateOf(false)
    val canGoNextState: State<Boolean> = _canGoNext

    /**
     * Seeded from the first visible month at construction; later scrolling is reflected only
     * through updateCalendarMonth.
     */
    private val _currentMonth: MutableState<CalendarMonth> = mutableStateOf(calendarState.firstVisibleMonth)
    val currentMonthState: State<CalendarMonth> = _currentMonth

    fun updateCalendarMonth(calendarMonth: CalendarMonth) {
        _currentMonth.value = calendarMonth
        // At the start month, going back is disabled; when startMonth equals endMonth both flags
        // become false.
        _canGoPrevious.value = calendarMonth.yearMonth != calendarState.startMonth
        _canGoNext.value = calendarMonth.yearMonth != calendarState.endMonth
    }
}
