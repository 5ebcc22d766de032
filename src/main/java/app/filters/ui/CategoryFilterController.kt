package app.filters.ui

import androidx.compose.runtime.MutableState
import app.filters.selector.CategoryState
import calendar2.CalendarFilterState
import java.time.YearMonth

/**
 * Minimal controller for category filter orchestration.
 */
interface CategoryFilterController {
    val filterExpanded: MutableState<Boolean>
    val categoryState: CategoryFilterState
    val calendarState: CalendarFilterState
    val datesExpanded: MutableState<Boolean>
    val monthExpanded: MutableState<Boolean>
    /**
     * Null when no navigation is pending; the consumer resets it after handling.
     */
    val navigationEvents: MutableState<FilterEvent?>

    fun setFilterExpanded(expanded: Boolean)
    fun showCalendar()
    fun setLoading(loading: Boolean)
    fun confirmSelection()
    fun selectCategory(category: CategoryState)
    fun selectMonth(month: YearMonth)
    fun clearDates()
    fun reset()
    fun dismiss()
}
