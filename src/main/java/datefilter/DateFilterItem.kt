package datefilter

import app.search.filters.DateSelection

/**
 * One chip of the date filters: a preset or a custom range, whether it is the chosen one, and
 * whether it can be tapped (a custom range only shows what was picked in the calendar).
 */
data class DateFilterItem(
    val selection: DateSelection,
    val isSelected: Boolean = false,
    val isClickable: Boolean = true,
)
