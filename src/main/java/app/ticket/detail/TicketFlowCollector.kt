/*
 * Handles each ticket result a flow emits: resets the owner's action state, stores the raw result
 * and, when it holds a ticket, publishes it, tracks the detail view, remembers its order id and
 * loads the order price.
 */
package app.ticket.detail

import app.network.result.Result
import app.network.result.getOrNull
import app.ticket.detail.TicketDetailViewModel2.ActionState
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.webview.utils.Event as Resource
import kotlinx.coroutines.flow.FlowCollector

internal class TicketFlowCollector(
    private val owner: TicketDetailViewModel2
) : FlowCollector<Result<Ticket>> {
    override suspend fun emit(value: Result<Ticket>) {
        owner.actionState.value = ActionState.Idle
        owner.ticketResponse.value = value
        // Failed results are stored but trigger none of the ticket steps.
        value.getOrNull()?.let { ticket ->
            owner.ticketResult.value = Resource(ticket)
            owner.trackingService.trackAction(
                AnalyticsEvent.TicketDetailView(ticket)
            )
            owner.selectedId = ticket.orderId
            owner.loadOrderPrice(ticket)
        }
    }
}
