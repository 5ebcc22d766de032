/*
 * Groups the filter dialog's state: search filters, preselected parameters, whether the calendar
 * and categories sections are expanded (both collapsed by default), and optional sorting.
 */
package app.filters4

import app.search.filters.PreSelectedFilterParams
import app.search.filters.SortingParams

internal data class DialogFilterState(
	val filtersState: SearchFiltersState,
	val preSelectedFilterParams: PreSelectedFilterParams = PreSelectedFilterParams(),
	val calendarExpanded: Boolean = false,
	val categoriesExpanded: Boolean = false,
	val sortingParams: SortingParams? = null
)
