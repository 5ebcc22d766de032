/*
 * Handles the transfer action for one ticket id. Each action first records an event carrying the
 * share source, and then a feature variable chooses the path. When the variable is true, the view
 * receives the raw id for native sharing. Otherwise it receives a transfer URL built from the id.
 */
package app.tickets.views

import analytics.AnalyticsTracker
import app.exchange.FeatureFlag
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.update.BasePresenter
import experiment.ExperimentManager

class TicketTransferPresenter(
    private val ticketId: Long,
    private val experimentManager: ExperimentManager =
        rz0.a_2.a.a().j().d().e(ExperimentManager::class, null, null),
    private val trackingService: AnalyticsTracker =
        rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
    private val source: ShareSource,
) : BasePresenter<TransferView>(), TicketActionView {

    /**
     * Off while the flag has no value (no decision made yet).
     */
    private fun isTransferFlowEnabled(): Boolean = experimentManager.getFeatureVariable(
        FeatureFlag.TicketDetailTransferTickets,
        FeatureFlag.TicketDetailTransferTickets.Variant.TicketDetailTransferTicketsNativeSharing,
    ) as? Boolean ?: false

    override fun onAction() {
        trackingService.trackAction(AnalyticsEvent.SourceEnumEvent(source))
        // A variable that is missing or not a Boolean counts as off, so the URL path is the
        // fallback.
        if (isTransferFlowEnabled()) {
            view?.showTicketId(ticketId)
        } else {
            // format puts the id's decimal text in place of the single %s, so id 42 gives a URL
            // ending in /tickets/42/transfer.
            view?.showRecipient(
                ticketTransferUrl.format(ticketId),
            )
        }
    }

    companion object {
        private const val ticketTransferUrl: String = "https://tickets-app.example/tickets/%s/transfer"
    }
}
