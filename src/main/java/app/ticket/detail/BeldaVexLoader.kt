/*
 * Fetches the ticket's configuration through the owner's repository when invoked with a scope, and
 * posts the outcome to the owner's UI events wrapped as a click event.
 */
package app.ticket.detail

import app.network.result.getOrNull
import app.ticket.detail.TicketDetailViewModel2.BeldaVexResult
import app.ticket.detail.TicketDetailViewModel2.UiEvent
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.webview.utils.Event as Resource
import kotlinx.coroutines.CoroutineScope

/** Loads the season pass configuration of the ticket and posts it as a UI event. */
internal class BeldaVexLoader(
    private val ticket: Ticket?,
    private val owner: TicketDetailViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no ticket nothing is fetched or posted.
        val t = ticket ?: return
        val result = owner.beldaVexRepository.getBeldaVexConfiguration(t.id)
        // A result with no value becomes Error; otherwise its url is carried in Success.
        val status = result.getOrNull()?.let {
            BeldaVexResult.Success(it.url)
        } ?: BeldaVexResult.Error
        owner.uiEvents.value = Resource(UiEvent.BeldaVexCTAClicked(status))
    }
}
