/*
 * Deep-link action that holds a GoToTicket state and, when invoked, opens the ticket detail screen
 * for that state's entity id.
 */
package app.deeplink3

import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import deeplink2.DeepLink2

internal class OpenTicketDetailAction(
    private val state: DeepLink2.GoToTicket,
) : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        TicketDetailActivity.start(activity, state.entityId, false)
    }
}
