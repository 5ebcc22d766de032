/*
 * Named date-range presets, each holding a DateSelection; the data objects build their own, and
 * the data classes wrap a selection that the caller passes in.
 */
package app.search3

import java.time.LocalDate

sealed class DatePreset(val dateSelection: DateSelection) {

        /**
         * LocalDate.now() runs only once, when the object is first initialized, so the date stays
         * the same for the rest of the process.
         */
        data object Today : DatePreset(
                DateSelection(LocalDate.now(), LocalDate.now())
        )

        data object Tomorrow : DatePreset(
                DateSelection(LocalDate.now().plusDays(1), LocalDate.now().plusDays(1))
        )

        data class NextMonth(val selection: DateSelection) : DatePreset(dateSelection = selection)

        data class InTwoMonths(val selection: DateSelection) : DatePreset(dateSelection = selection)

        data class InThreeMonthsAndBeyond(val selection: DateSelection) : DatePreset(dateSelection = selection)

        data class Weekend(val selection: DateSelection) : DatePreset(dateSelection = selection)

        data class Custom(val selection: DateSelection) : DatePreset(dateSelection = selection)

        /**
         * Both the start and end bounds are null.
         */
        data object AllDates : DatePreset(dateSelection = DateSelection())

}
