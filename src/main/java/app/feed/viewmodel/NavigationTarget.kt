/*
 * Sealed, so every implementation lives in this module and package; GoToSearch, FiltersCalendar
 * and FiltersCategories each carry pre-selected filter parameters.
 */
package app.feed.viewmodel

import app.search.filters.PreSelectedFilterParams

sealed interface NavigationTarget {

    data class GoToSearch(val preSelectedFilterParams: PreSelectedFilterParams) : NavigationTarget
}
