/*
 * Deep-link action for a TransferTicket state. It refreshes the main activity's tabs, starts a
 * ticket lookup on the activity's lifecycle scope, then hands the state to the callback. The
 * lookup asks the handler's tickets repository for a ticket id. If it gets one, it opens that
 * ticket's detail screen; if not, it shows an error dialog.
 */
package app.deeplink3

import androidx.lifecycle.coroutineScope
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import kotlinx.coroutines.launch
import deeplink2.DeepLink2
import app.network.result.getOrNull
import app.context.showInfoDialog

internal class OpenTicketLookupAction(
    private val block: (DeepLink2) -> Unit,
    private val state: DeepLink2.TransferTicket,
    private val handler: DeepLinkActionHandler,
) : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        activity.refreshTabs()
        // launch returns at once, so block(state) runs before the lookup finishes, and the lookup
        // is bound to the activity's lifecycle.
        activity.lifecycle.coroutineScope.launch {
            resolveTicket(activity, state)
        }
        block(state)
    }

    private suspend fun resolveTicket(
        activity: MainActivity,
        transferTicket: DeepLink2.TransferTicket,
    ) {
        val ticketId: Long? = handler.userTicketsRepository.getTransferTicketId(
            transferTicket.entityId
        ).getOrNull()
        // A null from getOrNull leads to the dialog branch, and the tickets badge is created on
        // both branches.
        if (ticketId != null) {
            activity.createTicketsBadge()
            TicketDetailActivity.start(activity, ticketId.toString(), false)
        } else {
            // No ticket could be resolved: show a generic error dialog
            activity.createTicketsBadge()
            activity.showInfoDialog(arrayOf(
                "title_data" to R.string.common__modal__wrong__title,
                "description_data_resource" to R.string.common__modal__wrong__claim__tickets__text,
                "button_data" to R.string.common__ok
            ))
        }
    }
}
