package app.filters.ui

import app.search.filters.PreSelectedFilterParams

/**
 * Simple event sealed class for UI-side events.
 */
sealed class FilterEvent {
    object NavigateHome : FilterEvent()
    /**
     * Carries the chosen filters to the search screen.
     */
    data class NavigateToSearch(val filterParams: PreSelectedFilterParams) : FilterEvent()
}
