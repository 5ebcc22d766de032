/*
 * Builds the fixed, ordered list of date choices for search filters; only the weekend entry
 * carries data, computed on every call by the injected calculator.
 */
package app.search.filters

import calendar2.DateSelectionCalculator
import calendar2.DefaultDateSelectionCalculator

class DefaultDateFilterSource(
    private val dateSelectionHelper: DateSelectionCalculator = DefaultDateSelectionCalculator
) : DateSelectionsSupplier {

    override fun invoke(): List<DateSelection> {
        return listOf(
            DateSelection.AllDates,
            DateSelection.Today,
            DateSelection.Tomorrow,
            DateSelection.Weekend(dateSelectionHelper.calculateDateSelectionFor(DateSelectionCalculator.PredefinedDate.WEEKEND))
        )
    }
}
