/*
 * Unwraps a FiltersResponse and maps its filters to the Filters model.
 */
package app.filters

import com.jalverex.fever.data.common.filters.data.model.FiltersResponse

internal fun FiltersResponse.toFiltersModel() = filters.toFiltersModel()
