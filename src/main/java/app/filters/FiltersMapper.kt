/*
 * Converts a FiltersDTO into Filters by mapping each category in the where, what and when lists
 * through toCategory, keeping their order.
 */
package app.filters

import catalog.Filters
import com.jalverex.fever.data.common.filters.data.model.CategoryDTO
import com.jalverex.fever.data.common.filters.data.model.FiltersDTO

internal fun FiltersDTO.toFiltersModel() = Filters(
    whereFilter = whereFilter.map(CategoryDTO::toCategory),
    whatFilter = whatFilter.map(CategoryDTO::toCategory),
    whenFilter = whenFilter.map(CategoryDTO::toCategory),
)
