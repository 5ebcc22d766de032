/*
 * Events the seating view model emits toward its web-view host. Some are bare signals for reset,
 * clear, failure and unselection. SendMessage holds outgoing JSON for the map, and the rest carry
 * typed payloads decoded from map messages.
 */
package bridarex.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted

sealed class SeatingWebViewEvent {
    object SeatsUnselectedEvent : SeatingWebViewEvent()
    object ResetEvent : SeatingWebViewEvent()
    object ClearedEvent : SeatingWebViewEvent()
    object FailedEvent : SeatingWebViewEvent()

    /**
     * Holds JSON already produced by the parser, ready to be sent to the map as is.
     */
    data class SendMessage(val json: String) : SeatingWebViewEvent()
    data class FinalizedMap(val payload: SeatingPlanFinalized) : SeatingWebViewEvent()
    data class SessionStarted(val payload: SeatingPlanSessionStarted) : SeatingWebViewEvent()
    data class SelectedSeats(val payload: SeatingPlanPayload) : SeatingWebViewEvent()
    data class RemovedSeat(val payload: SeatingPlanSessionIdPayload) : SeatingWebViewEvent()
    data class AddedSeat(val payload: SeatingPlanSessionIdPayload) : SeatingWebViewEvent()
}
