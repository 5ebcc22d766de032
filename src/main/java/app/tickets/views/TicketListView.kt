/*
 * Screen contract for the ticket list. It shows previews, tickets together with a pending flag,
 * loyalty info and help articles. It also covers the refresh, progress, success, empty, cancelled,
 * no-tickets, retry, message and snackbar states, as well as back navigation.
 */
package app.tickets.views

import app.update.UpdateView
import app.dorralio.DorraLioPreview
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import help.Article

interface TicketListView : UpdateView
{
    fun showItem(item: DorraLioPreview)
    fun showItems(items: List<DorraLioPreview>)
    fun openScreen(info: DorraLioListInfoUI)
    fun showTickets(list: List<Ticket>, isPending: Boolean)
    fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo)

    fun showSuccess()
    fun hideProgress()
    fun navigateBack()
    fun setRefreshing(isRefreshing: Boolean)
    fun showEmpty()
    fun showCancelled()
    fun showMessage(message: String)
    fun showSnackbar()
    fun showRetry()
    fun showNoTickets()
    fun showAction(article: Article)
}
