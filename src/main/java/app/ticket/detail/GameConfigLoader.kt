/*
 * Tracks the tap, fetches the ticket's game configuration, tracks success or failure and posts the
 * resulting status to the owner's UI events.
 */
package app.ticket.detail

import app.network.result.getOrNull
import app.ticket.detail.TicketDetailViewModel2.GameStatus
import app.ticket.detail.TicketDetailViewModel2.UiEvent
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.webview.utils.Event as Resource
import app.belvivia.GameEvent
import kotlinx.coroutines.CoroutineScope

/** Loads the game configuration of the ticket, tracks the outcome and posts it as a UI event. */
internal class GameConfigLoader(
    private val ticket: Ticket?,
    private val owner: TicketDetailViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null ticket skips tracking, fetching and posting alike.
        val t = ticket ?: return
        owner.trackingService.trackAction(GameEvent.TapOnBelviViaDetail(t.id))
        val config = owner.gameRepository.getGameConfiguration(t.id).getOrNull()
        // A configuration yields a success event with its type, theme and content and a Success
        // status with its url; an absent value yields a failure event and Unavailable.
        val status = config?.let {
            owner.trackingService.trackAction(
                GameEvent.GoToGameSucceed(t.id, it.type, it.theme, it.content)
            )
            GameStatus.Success(it.url)
        } ?: run {
            owner.trackingService.trackAction(GameEvent.GoToGameFailed(t.id))
            GameStatus.Unavailable
        }
        owner.uiEvents.value = Resource(UiEvent.GameCTAClicked(status))
    }
}
