/*
 * Events a pill raises: a sorting type is applied, or sorting is cleared.
 */
package app.filters.selector

import app.search.filters.SortingType

sealed class PillEvent {
    data class SortingTypeApplied(val sortingType: SortingType) : PillEvent()
    object SortingCleared : PillEvent()
}
