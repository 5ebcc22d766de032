package app.search.filters

import catalog.Filters
import com.jalverex.shared_ui.compose.components.filters.model.FiltersUI

/**
 * The city's filters as the filter screens show them, each list in the server's order.
 */
fun toFiltersUi(filters: Filters) = FiltersUI(
    whenFilter = filters.whenFilter.map { it.toCategoryUI() },
    whereFilter = filters.whereFilter.map { it.toCategoryUI() },
    whatFilter = filters.whatFilter.map { it.toCategoryUI() },
)
