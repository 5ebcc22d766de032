package navigation

import android.app.Activity

/** Opens the ticket screens from an activity: one ticket, or the list of the user's tickets. */
interface TicketNavigator {
    fun openTicketDetail(activity: Activity, ticketId: Long)

    fun openPurchasedTickets(activity: Activity)
}
