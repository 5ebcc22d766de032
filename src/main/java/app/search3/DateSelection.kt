/*
 * Date range with an optional start and end; either one may be null.
 */
package app.search3

import java.time.LocalDate

data class DateSelection(
        val startDate: LocalDate? = null,
        val endDate: LocalDate? = null
)
