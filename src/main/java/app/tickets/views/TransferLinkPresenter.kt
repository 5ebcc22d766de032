/*
 * Presents a prepared ticket transfer to a ShareView: on creation it shows how many tickets the
 * transfer covers, and on user actions it logs analytics and opens or closes the share sheet. The
 * transfer data and share source are fixed at construction, and the tracker comes from Koin's
 * global context unless one is passed in. The view may be absent, so each view call is skipped
 * while it is null.
 */
package app.tickets.views

import android.os.Bundle
import analytics.AnalyticsTracker
import analytics.PropertyName
import app.search3.ParameterMap
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.tracking.events.ShareTarget
import app.update.BasePresenter
import com.jalverex.fever.data.model.ticket.TransferTicketData
import org.koin.core.context.GlobalContext

class TransferLinkPresenter(
    private val transferTicketData: TransferTicketData,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val source: ShareSource
) : BasePresenter<ShareView>() {

    private fun showNumTickets() {
        view?.showShareCount(transferTicketData.numTickets)
    }

    fun onCancel() {
        view?.hideShareSheet()
    }

    /**
     * Logs the change-number tap with the tickets available before dismissing the sheet.
     */
    fun onContinueClicked() {
        trackingService.trackAction(
            AnalyticsEvent.TicketTransferCreateTapOnChangeNumber(
                ticketsAvailable = transferTicketData.ticketsAvailable
            )
        )
        view?.hideShareSheet()
    }

    override fun onViewCreated(view: ShareView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showNumTickets()
    }

    fun onShareClicked() {
        // Both counts go into the event parameters under their tracked property names.
        val parameters = ParameterMap(
            mapOf(
                PropertyName.TICKETS_AVAILABLE.propertyName to transferTicketData.ticketsAvailable,
                PropertyName.TICKETS_TO_TRANSFER.propertyName to transferTicketData.numTickets,
            )
        )
        trackingService.trackAction(
            AnalyticsEvent.AttemptShare(
                shareTarget = ShareTarget.TRANSFER_LINK,
                source = source,
                relatedObject = transferTicketData.ticketId.toString(),
                parameters = parameters
            )
        )
        view?.showShareSheet(
            url = transferTicketData.transferTicketsLink.link,
            planName = transferTicketData.planName,
            shareTarget = ShareTarget.TRANSFER_LINK,
            relatedObject = transferTicketData.ticketId.toString(),
            source = source
        )
        view?.hideShareSheet()
    }
}
