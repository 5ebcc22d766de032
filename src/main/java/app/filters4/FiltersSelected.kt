/*
 * Mutable holder for the chosen date, category and sort, each null until set.
 */
package app.filters4

import app.search.filters.Category
import app.search.filters.DateSelection
import app.search.filters.SortingType

data class FiltersSelected(
	var date: DateSelection? = null,
	var category: Category? = null,
	var sort: SortingType? = null,
)
