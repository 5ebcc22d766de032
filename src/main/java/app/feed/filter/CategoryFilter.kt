/*
 * Contract for narrowing categories and reporting whether the result should be shown.
 */
package app.feed.filter

import app.search.filters.CategoryUI

interface CategoryFilter {
    fun filterCategories(categories: List<CategoryUI>): Pair<Boolean, List<CategoryUI>>
}
