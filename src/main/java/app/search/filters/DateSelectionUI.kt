package app.search.filters

import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.Parcelize

/**
 * A day or a range of days picked in the calendar; an end date alone is never set.
 */
@Parcelize
data class DateSelectionUI(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
) : Parcelable

private val trackingDateFormat: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

/**
 * The first day of the selection; empty with no dates.
 */
fun DateSelectionUI.formatStartOrEndDate(): String =
    (startDate ?: endDate)?.format(trackingDateFormat).orEmpty()

/**
 * The last day of the selection, which is its start when only one day is selected; empty with no
 * dates.
 */
fun DateSelectionUI.formatEndDate(): String =
    (endDate ?: startDate)?.format(trackingDateFormat).orEmpty()
