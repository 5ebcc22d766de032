/*
 * Presenter contract over a TransferTicketView reporting a ticket count, an empty state or a
 * position.
 */
package app.tickets.views

import com.jalverex.shared_ui.base.ViewPresenter

interface TicketsView : ViewPresenter<TransferTicketView>
{
    fun showTicketCount(count: Int)
    fun showEmptyTickets()
    fun showTicketAt(position: Int)
}
