/*
 * Describes one plan search: only text, city and locale are required, paging starts at zero and
 * sorting defaults to popularity.
 */
package app.search.model

import app.search.filters.Category
import app.search3.DatePreset
import app.search3.Geolocation
import app.search3.SortOption

data class PlansSearchQuery(
    val query: String,
    val page: Int = 0,
    val geolocation: Geolocation? = null,
    val cityCode: String,
    val locale: String,
    val filterType: DatePreset? = null,
    val sortingType: SortOption? = SortOption.Popularity,
    val categoryFilterable: Category? = null,
)
