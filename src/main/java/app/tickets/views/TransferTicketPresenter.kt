/*
 * Loads one ticket by id and drives the transfer form for it. onViewCreated and showEmptyTickets
 * both launch a coroutine that collects the repository flow, and each success stores the ticket,
 * resets the form and logs a view event. showTicketAt then logs the tap and asks the transfer
 * service for a link covering that many tickets. A Link is passed on to the share step, and any
 * other outcome goes to the view.
 */
package app.tickets.views

import android.os.Bundle
import analytics.AnalyticsTracker
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.evrivio.Evrivio
import component.AppComponent
import app.network.result.Result
import app.remote.api.TicketApi
import app.support.appendQueryParam
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.update.BasePresenter
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TransferTicketData
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import tickets.transfer.TransferInteractorFactory
import tickets.validation.TicketLinkService
import tickets.validation.TransferTicketsLinkResponse

class TransferTicketPresenter(
    private val ticketId: Long,
    private val source: ShareSource,
    private val contactEvrivio: Evrivio,
    private val userTransferTicketInteractor: TicketLinkService =
        TransferInteractorFactory.create(contactEvrivio),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val userTicketsRepository: TicketApi = AppComponent.get().provideUserTicketsRepository(),
    private val scope: CoroutineLauncher = ContextCoroutineScope()
) : BasePresenter<TransferTicketView>(), TicketsView {
    /**
     * Latest ticket from the repository flow; stays null until the first success, and each later
     * success replaces it.
     */
    private var ticket: Ticket? = null

    companion object {}

    /**
     * A positive count shows the empty state, while zero or less hides the transfer form; either
     * way the count is then shown.
     */
    override fun showTicketCount(count: Int) {
        if (count > 0) {
            view?.showEmptyState()
        } else {
            view?.hideTransferForm()
        }
        view?.showTransferCount(count)
    }

    override fun showEmptyTickets() {
        view?.showSent()
        launchLoadTickets()
    }

    override fun onViewCreated(view: TransferTicketView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchLoadTickets()
    }

    /**
     * Resets the picker: range 0 to the ticket's transferable count, page sized to that count, and
     * a chosen count of zero.
     */
    fun showTicket(ticket: Ticket) {
        view?.showRange(value = 0, max = ticket.availableTicketsToTransfer)
        showContactDestination()
        view?.showPage(ticket.availableTicketsToTransfer)
        view?.showTransferCount(0)
        view?.showTicketToTransfer(ticket)
        view?.hideTransferForm()
    }

    private fun showContactDestination() {
        when (contactEvrivio) {
            is Evrivio.CloseFriendEvrivio -> view?.hideKeyboard()
            is Evrivio.AddressBookEvrivio -> view?.showTransferDone()
            else -> view?.showReview()
        }
    }

    private fun setTicket(ticket: Ticket) {
        this.ticket = ticket
        showTicket(ticket)
        trackingService.trackAction(
            AnalyticsEvent.TicketTransferCreateView(
                planId = ticket.planId,
                availableTickets = ticket.availableTicketsToTransfer,
                ticketId = ticket.id
            )
        )
    }

    /**
     * A Link response becomes TransferTicketData carrying num as the chosen count, and nothing is
     * shown if no ticket is stored; any other response goes to showResult.
     */
    private fun handleTransferResult(result: TransferTicketsLinkResponse, num: Int) {
        when (result) {
            is TransferTicketsLinkResponse.Link -> {
                ticket?.let {
                    view?.showTransfer(
                        data = TransferTicketData(
                            ticketId = it.id,
                            planName = it.planName,
                            transferTicketsLink = result.ticketLink.apply {
                                // apply changes the link on the response's own ticketLink object,
                                // tagging it with utm_source=ticket_transfer before it is handed
                                // on.
                                link = link.appendQueryParam("utm_source", "ticket_transfer")
                            },
                            numTickets = num,
                            ticketsAvailable = it.availableTicketsToTransfer
                        ),
                        source = source
                    )
                }
            }
            else -> view?.showResult(result)
        }
    }

    /**
     * position is used as the number of tickets to transfer; taps before a ticket has loaded are
     * ignored.
     */
    override fun showTicketAt(position: Int) {
        val safeTicket = ticket ?: return
        trackingService.trackAction(
            AnalyticsEvent.TicketTransferCreateTapOnCreate(
                numTickets = position,
                ticketsAvailable = safeTicket.availableTicketsToTransfer
            )
        )
        scope.launchBlock {
            view?.showLoading()
            val result = awaitResult {
                userTransferTicketInteractor.transferTickets(safeTicket.id, position)
            }
            // The form returns after the call whether it failed or succeeded; results other than
            // Success or Error do nothing.
            view?.showForm()
            when (result) {
                is Result.Error -> view?.showError(result.errorMessage)
                is Result.Success -> handleTransferResult(result.unwrap(), position)
                else -> null
            }
        }
    }

    /**
     * Brackets the collection with onTransferStarted and showConfirm; showConfirm runs only once
     * the flow completes.
     */
    private fun launchLoadTickets() {
        scope.launchBlock {
            view?.onTransferStarted()
            collectTickets()
            view?.showConfirm()
        }
    }

    private suspend fun collectTickets() {
        userTicketsRepository.getTicket(ticketId).collect(TicketCollector())
    }

    /**
     * Each emitted result updates the presenter's state; an error shows the error view and keeps
     * any earlier ticket.
     */
    private inner class TicketCollector : FlowCollector<Result<Ticket>> {
        override suspend fun emit(value: Result<Ticket>) {
            handleTicketResult(value)
        }

        private fun handleTicketResult(result: Result<Ticket>) {
            when (result) {
                is Result.Success -> setTicket(result.unwrap())
                is Result.Error -> view?.showErrorView()
            }
        }
    }
}
