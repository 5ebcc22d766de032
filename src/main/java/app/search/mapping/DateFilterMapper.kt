/*
 * Builds the search date filter in epoch seconds. With no start date there is no filter. A start
 * date alone covers that whole day. A start and an end date span the start of the first day to the
 * end of the last.
 */
package app.search.mapping

import app.search3.DateSelection
import app.support.endOfDayEpochSeconds
import app.support.startOfDayEpochSeconds
import com.jalverex.fever.data.search.data.model.SearchQueryDTO

fun toDateFilterDto(
    dateSelection: DateSelection?
): SearchQueryDTO.DateFilterDTO? {
    return when {
        dateSelection == null || dateSelection.startDate == null -> null
        dateSelection.startDate != null && dateSelection.endDate == null -> {
            val start = dateSelection.startDate!!.startOfDayEpochSeconds()
            val end = dateSelection.startDate!!.endOfDayEpochSeconds()
            SearchQueryDTO.DateFilterDTO(start, end)
        }
        else -> {
            val start = dateSelection.startDate!!.startOfDayEpochSeconds()
            val end = dateSelection.endDate!!.endOfDayEpochSeconds()
            SearchQueryDTO.DateFilterDTO(start, end)
        }
    }
}
