/*
 * Pairs a sorting type with whether it is currently selected.
 */
package app.filters.ui

import app.search.filters.SortingType

data class SortingTypeState(
    val sortingType: SortingType,
    val selected: Boolean,
)
