/*
 * Declares the contract a category filter screen relies on: observable flags, holders for the
 * category and date filter state, an event slot, and callbacks for user actions. Implementations
 * own and update the state, and the UI reads it.
 */
package app.filters.ui

import androidx.compose.runtime.MutableState
import app.filters.selector.CategoryState
import calendar2.CalendarFilterState
import java.time.YearMonth

/**
 * Minimal controller for category filter orchestration.
 */
interface CategoryFilterController {
    /**
     * MutableState lets both the implementation and the UI write and observe these flags through
     * Compose snapshots.
     */
    val isExpanded: MutableState<Boolean>
    val categoriesState: CategoryFilterState
    val dateSelectionState: CalendarFilterState
    val isDelayElapsed: MutableState<Boolean>
    val isButtonEnabled: MutableState<Boolean>
    /**
     * NavigateHome until the filters are applied.
     */
    val events: MutableState<FilterEvent>

    fun onExpandDatesRequest(isOpened: Boolean)
    fun onShowCalendarClicked()
    fun onExpandCategoriesRequest(isOpened: Boolean)
    fun onAllSelectedClicked()
    fun onCategorySelected(category: CategoryState)
    fun onMonthChanged(month: YearMonth)
    fun onClearDatesClicked()
    fun onSelectAllRequest()
    fun onCloseClicked()
}
