/*
 * Sends an analytics action with the count of available dates in one month once that month's
 * ticket map arrives.
 */
package app.booking.selection

import analytics.SourceName
import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets
import dates.DateFormats
import java.time.YearMonth
import java.util.Locale
import tracking.ActionEvent

internal class MonthDatesTracker(private val month: YearMonth, private val viewModel: SelectorViewModelBase) :
    (Map<String, AvailableTickets>) -> Unit {

    override fun invoke(dates: Map<String, AvailableTickets>) {
        // An English locale and a numeric year-month pattern keep the tracked label independent of
        // the device language.
        val trackingMonth = DateFormats.format(month, "yyyy-MM", Locale.ENGLISH)
        val availableDates = viewModel.getActiveDaysInSelectedMonthUseCase.countAvailableDates(month, dates)
        viewModel.trackingService.trackAction(ActionEvent(SourceName.SOURCE_PLAN_DETAIL, trackingMonth, availableDates))
    }
}
