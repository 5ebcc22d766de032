/*
 * Holds the Compose state for a date picker: the chosen date range, the list of filter chips and
 * an expanded flag. A click on a preset chip takes its range directly, while a tapped day goes
 * through the DateSelectionCalculator and then marks a matching preset chip or a custom one. Both
 * paths call clearCurrentFilter first, so the chip selected before is unmarked, or dropped if it
 * was custom, before another is marked. resetFilters rebuilds the chips from the clickable initial
 * ones with All Dates selected.
 */
package calendar2

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import app.search.filters.DateSelection
import app.search.filters.DateSelectionUI
import datefilter.DateFilterItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class DatePickerState(
    initialDateSelection: DateSelectionUI? = null,
    initialDateFilters: List<DateFilterItem> = emptyList(),
    initialExpandedState: Boolean = false,
    private val dateSelectionHelper: DateSelectionCalculator = DefaultDateSelectionCalculator
) {
    /**
     * Read once at construction, so the today, tomorrow and weekend checks keep using this date
     * even if the state lives past midnight.
     */
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    /**
     * nextOrSame gives today on a Sunday; on Wednesday the 10th it gives Sunday the 14th, making
     * nextFriday the 12th.
     */
    private val nextSunday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
    // From Friday to Sunday the weekend preset starts today, as DefaultDateSelectionCalculator builds it.
    private val nextFriday = if (today.dayOfWeek >= DayOfWeek.FRIDAY) today else nextSunday.minusDays(2)


    private val selectionState = mutableStateOf<DateSelectionUI?>(initialDateSelection)
    val selection: State<DateSelectionUI?> = selectionState

    /**
     * A snapshot list, so each change here recomposes readers; selectDay depends on its order.
     */
    val filters = initialDateFilters.toMutableStateList()

    private val expandedStateHolder = mutableStateOf(initialExpandedState)
    val expandedStateView: State<Boolean> = expandedStateHolder

    /**
     * Taken once from the initial list, so custom chips added later never return after
     * resetFilters.
     */
    private val activeFilters = initialDateFilters.filter { it.isClickable }

    /**
     * If no chip is selected, indexOfFirst returns -1, getOrNull yields null and nothing changes.
     */
    private fun clearCurrentFilter() {
        val selectedFilterIndex = filters.indexOfFirst { it.isSelected }
        filters.getOrNull(selectedFilterIndex)?.selection?.let {
            if (it is DateSelection.CustomSelection) {
                filters.removeAt(selectedFilterIndex)
            } else {
                filters[selectedFilterIndex] = filters[selectedFilterIndex].copy(isSelected = false)
            }
        }
    }

    /**
     * Replaces an existing custom chip in place, otherwise appends one, so the list holds a single
     * custom entry.
     */
    private fun updateCustomFilter(selection: DateSelectionUI) {
        val customFilterIndex =
            filters.indexOfFirst { it.selection is DateSelection.CustomSelection }

        val customFilter =
            DateFilterItem(DateSelection.CustomSelection(selection), isSelected = true)
        if (customFilterIndex != -1) {
            filters[customFilterIndex] = customFilter
        } else {
            filters.add(customFilter)
        }
    }

    fun resetFilters() {
        // With no clickable All Dates filter the selection becomes null.
        val initiallySelectedFilter = activeFilters.firstOrNull { it.selection == DateSelection.AllDates }
        selectionState.value = initiallySelectedFilter?.selection?.dateRange

        filters.clear()
        // Only the All Dates chip comes back selected; isClickable is always true here because of
        // the earlier filter.
        filters.addAll(activeFilters.map {
            DateFilterItem(
                it.selection,
                it.selection is DateSelection.AllDates,
                isClickable = it.isClickable
            )
        })
    }

    /**
     * Custom chips are skipped here; only selectDay creates or updates them.
     */
    fun selectDateFilter(clickedDateFilterType: DateSelection) {
        if (clickedDateFilterType is DateSelection.CustomSelection) {
            return
        }

        selectionState.value = clickedDateFilterType.dateRange
        // The selection is set and the old chip cleared even when the clicked type is not in the
        // list, which then leaves no chip marked.
        clearCurrentFilter()

        val selectedFilterIndex =
            filters.indexOfFirst { it.selection == clickedDateFilterType }
        if (selectedFilterIndex == -1) {
            return
        }
        filters[selectedFilterIndex] = filters[selectedFilterIndex].copy(isSelected = true)
    }

    fun selectDay(day: LocalDate) {
        // The calculator gets the current range, so a second tap can extend it instead of starting
        // over.
        val newSelection =
            dateSelectionHelper.selectDate(clickedDate = day, dateSelectionUI = selectionState.value)
        selectionState.value = newSelection

        clearCurrentFilter()

        // Preset filters: 1 = today, 2 = tomorrow, 3 = the coming weekend
        when {
            // Relies on filters keeping the presets at indices 1 to 3; a shorter list falls
            // through to a custom filter.
            filters.size > 1 && newSelection.startDate == today && newSelection.endDate == null -> filters[1] =
                filters[1].copy(isSelected = true)

            // Tomorrow as a single day with no end date.
            filters.size > 2 && newSelection.startDate == tomorrow && newSelection.endDate == null -> filters[2] =
                filters[2].copy(isSelected = true)

            // The weekend preset matches only when the range runs from the coming Friday (today
            // from Friday to Sunday) to the coming Sunday.
            filters.size > 3 && newSelection.startDate == nextFriday && newSelection.endDate == nextSunday -> filters[3] =
                filters[3].copy(isSelected = true)

            else -> updateCustomFilter(newSelection)
        }
    }

    /**
     * Returns an empty string when no chip is selected or when All Dates is, otherwise that
     * selection's label.
     */
    fun getSelectedFilterLabel(context: Context): String {
        val filterLabel = filters.firstOrNull { it.isSelected } ?: return ""
        var chipLabelText = ""
        if (filterLabel.selection != DateSelection.AllDates) {
            chipLabelText = filterLabel.selection.label(context)
        }
        return chipLabelText
    }

    fun setExpandedState(value: Boolean) {
        expandedStateHolder.value = value
    }

    private companion object
}
