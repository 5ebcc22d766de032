/*
 * Combines the ticket with the loaded user's active city and email into help information and posts
 * it to the owner's UI events as a help click.
 */
package app.ticket.detail

import app.ticket.detail.TicketDetailViewModel2.UiEvent
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.login.model.User
import com.jalverex.webview.utils.Event as Resource
import support.help.HelpInfo

/** Builds the help information for the ticket once the user is known. */
internal class UserLoadedHandler(
    private val ticket: Ticket?,
    private val owner: TicketDetailViewModel2
) : (User) -> Unit {
    override fun invoke(user: User) {
        // Without a ticket no help event is posted.
        val t = ticket ?: return
        // Country and code stay null when the user has no active city.
        val helpInfo = HelpInfo(
            planId = t.planId.toString(),
            planName = t.planName,
            sessionId = t.sessionId,
            country = user.activeCity?.country,
            code = user.activeCity?.code,
            ticketId = t.id,
            email = user.email
        )
        owner.uiEvents.value = Resource(UiEvent.HelpClicked(helpInfo))
    }
}
