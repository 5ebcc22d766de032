/*
 * NavigationTarget carrying pre-selected filter parameters; equality compares only those
 * parameters.
 */
package app.feed.viewmodel

import app.search.filters.PreSelectedFilterParams

data class FiltersCategories(val preSelectedFilterParams: PreSelectedFilterParams) : NavigationTarget
