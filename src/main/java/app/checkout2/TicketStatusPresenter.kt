/*
 * Chooses exactly one status callback for a ticket, checking in priority order. A cancelled status
 * wins over all others, then an end date before currentDate, then a start that has passed, then a
 * start that is soon, and anything else gets the default. Only the expiry check uses currentDate.
 * The two DateUtil checks judge the start date on their own, and nothing is shown when no view is
 * attached.
 */
package app.checkout2

import app.context.parseIsoToDate
import app.di.ServiceLocator
import app.update.BasePresenter
import app.date.DateUtil
import com.jalverex.fever.data.model.ticket.Ticket
import java.util.Date

internal class TicketStatusPresenter(private val dateUtil: DateUtil = ServiceLocator.get()) :
    BasePresenter<TicketStatusView>(), TicketStatusLoader {

    override fun loadTicketStatus(ticket: Ticket, currentDate: Date) {
        val startsDate = parseIsoToDate(ticket.startsAtIso)
        val endsDate = parseIsoToDate(ticket.endsAtIso)
        if (ticket.ticketStatus == Ticket.TicketStatus.CANCELED) {
            view?.showCancelled()
        } else if (endsDate.before(currentDate)) {
            view?.showExpired()
        } else if (dateUtil.hasStarted(startsDate)) {
            view?.showStarted()
        } else if (dateUtil.isStartingSoon(startsDate)) {
            view?.showCheckInOpen()
        } else {
            view?.showDefault()
        }
    }
}
