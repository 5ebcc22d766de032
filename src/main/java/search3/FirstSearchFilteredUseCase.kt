/*
 * Contract for checking whether a search departs from preselected filters.
 */
package search3

import app.search.filters.Category
import app.search.filters.SortingType

interface FirstSearchFilteredUseCase {
    fun hasFiltersChanged(query: String, category: Category?, sortingTypeUI: SortingType?): Boolean
}
