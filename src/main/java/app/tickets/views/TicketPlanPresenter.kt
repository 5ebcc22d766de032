/*
 * Presents one ticket's plan in a TicketDetailView. Creating the view records a modal-view
 * analytics event and then passes the plan name and cover image to the view. The help and details
 * actions each record their own shortcut event before calling the view, and every view call is
 * skipped while no view is attached.
 */
package app.tickets.views

import analytics.AnalyticsTracker
import android.os.Bundle
import app.tracking.events.AnalyticsEvent
import app.update.BasePresenter
import com.jalverex.fever.data.model.ticket.Ticket

class TicketPlanPresenter(
    private val ticket: Ticket,
    private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
) :
    BasePresenter<TicketDetailView>() {
    private fun showPlanDetails() {
        view?.showTicketCode(ticket.planName)
        view?.showTicketError(ticket.planCoverImage)
    }

    fun onHelpClicked() {
        trackingService.trackAction(
            AnalyticsEvent.ShortcutEvent(AnalyticsEvent.ShortcutType.TICKET),
        )
        view?.hideLoading()
    }

    fun onDetailsClicked() {
        trackingService.trackAction(
            AnalyticsEvent.ShortcutTypeEvent(AnalyticsEvent.ShortcutType.TICKET),
        )
        view?.showTicket(ticket)
    }

    override fun onViewCreated(view: TicketDetailView, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        trackingService.trackAction(
            AnalyticsEvent.ShortcutModalView(AnalyticsEvent.ShortcutType.TICKET),
        )
        showPlanDetails()
    }
}
