/*
 * Screen contract for transferring tickets. It shows the ticket, the form, loading, the range and
 * count, paging and confirmation. It also covers errors, the sent, done and review states, and the
 * transfer-link response.
 */
package app.tickets.views

import app.update.UpdateView
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TransferTicketData
import app.tracking.events.ShareSource
import tickets.validation.TransferTicketsLinkResponse

interface TransferTicketView : UpdateView
{
    fun showTicketToTransfer(ticket: Ticket)
    fun showForm()
    fun showLoading()
    fun hideKeyboard()
    // Receives the current value together with the max it is bounded by.
    fun showRange(value: Int, max: Int)
    fun showTransferCount(count: Int)
    fun showPage(page: Int)
    fun showConfirm()
    // The message may be null.
    fun showError(message: String?)
    fun showTransfer(data: TransferTicketData, source: ShareSource)
    fun showSent()
    fun showEmptyState()
    fun showTransferDone()
    fun showResult(response: TransferTicketsLinkResponse)
    fun showReview()
    fun showErrorView()
    fun hideTransferForm()
    fun onTransferStarted()
}
