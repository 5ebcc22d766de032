/*
 * Holds Compose state for a sorting sheet: the sorting options with their selected flags, whether
 * the sheet is shown, and the last applied sorting event. Selection changes replace list items
 * with copies so the snapshot list notifies its observers, and selectDefault turns the currently
 * selected item into an applied event.
 */
package app.filters.selector

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import app.filters.ui.SortingTypeState
import app.search.filters.SortingParams
import app.search.filters.SortingType

class SortingState(
    sortingParams: SortingParams,
) {
    private val sheetVisibleState = mutableStateOf(false)
    val sheetVisible: State<Boolean> = sheetVisibleState

    /**
     * Stays SortingCleared until selectDefault finds a selected item.
     */
    private val selectedState = mutableStateOf<PillEvent>(PillEvent.SortingCleared)
    val selectedStateFlow: State<PillEvent> = selectedState

    /**
     * Marks each item equal to selectedSortingType as selected; if none match, no item starts
     * selected.
     */
    val sortingItems = sortingParams.sortingTypes.map {
        SortingTypeState(it, it == sortingParams.selectedSortingType)
    }.toMutableStateList()

    fun showSheet() {
        sheetVisibleState.value = true
    }

    fun selectDefault() {
        // If no item is selected, selectedState keeps its previous value.
        val defaultSortingType: SortingTypeState? = sortingItems.find { it.selected }
        defaultSortingType?.sortingType?.let {
            selectedState.value = PillEvent.SortingTypeApplied(it)
        }
    }

    fun selectSortingType(selectedSortingType: SortingType) {
        // Clears the first selected item, then marks the first match; with B selected, choosing C
        // leaves only C selected, and choosing a type absent from the list leaves none selected.
        val previouslySelectedIndex = sortingItems.indexOfFirst { it.selected }
        if (previouslySelectedIndex != -1) {
            sortingItems[previouslySelectedIndex] = sortingItems[previouslySelectedIndex].copy(selected = false)
        }
        val selectedIndex = sortingItems.indexOfFirst { it.sortingType == selectedSortingType }
        if (selectedIndex != -1) {
            sortingItems[selectedIndex] = sortingItems[selectedIndex].copy(selected = true)
        }
    }
}
