/*
 * Compares each search's query, category id and sorting type with the preselected filter
 * parameters given at construction, and remembers once any of them has differed. The flag lives on
 * the instance, so after the first mismatch every later call returns true, even when the values
 * match the preselected ones again.
 */
package search3

import app.search.filters.Category
import app.search.filters.PreSelectedFilterParams
import app.search.filters.SortingType

/**
 * Keeps the track of the searches with filtering from the first search only
 */
data class FirstSearchFilteredUseCaseImpl(
    private val preSelectedFilterParams: PreSelectedFilterParams
) : FirstSearchFilteredUseCase {
    private var filtersChanged = false

    override fun hasFiltersChanged(query: String, category: Category?, sortingTypeUI: SortingType?): Boolean =
        if (filtersChanged) filtersChanged
        else {
            if (preSelectedFilterParams.preselectedCategory.selected?.categoryId != category?.categoryId ||
                preSelectedFilterParams.preselectedSortingType.selected != sortingTypeUI ||
                preSelectedFilterParams.query != query
            ) {
                filtersChanged = true
                filtersChanged
            } else false
        }

}
