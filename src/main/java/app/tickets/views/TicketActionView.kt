/*
 * Presenter contract that drives a TransferView through a single action callback.
 */
package app.tickets.views

import com.jalverex.shared_ui.base.ViewPresenter

interface TicketActionView : ViewPresenter<TransferView>
{
    fun onAction()
}
