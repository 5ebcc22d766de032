/*
 * Holds a minimum and maximum Date as one immutable value.
 */
package weltania.ui

import java.util.Date

data class QuestionDateRange(
    val min: Date,
    val max: Date
)
