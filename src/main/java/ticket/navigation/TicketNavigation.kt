/*
 * Opens ticket screens by starting the matching activities from the given activity.
 */
package ticket.navigation

import android.app.Activity
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import navigation.TicketNavigator

class TicketNavigation : TicketNavigator {
    override fun openTicketDetail(activity: Activity, ticketId: Long) {
        // The ticket ID is passed on in its decimal string form.
        TicketDetailActivity.start(activity, ticketId.toString())
    }

    override fun openPurchasedTickets(activity: Activity) {
        PurchasedTicketsActivity.start(activity)
    }
}
