/*
 * Passes each TicketDetailEvent to manageUIEvent on the receiver cast to TicketDetailFragment. The
 * cast fails for any other receiver.
 */
package com.jalverex.fever.feature.ticket.detail.ui

class UIEventHandler(private val receiver: Any?) : (TicketDetailViewModel.TicketDetailEvent) -> Unit {
    override fun invoke(p1: TicketDetailViewModel.TicketDetailEvent) =
        (receiver as TicketDetailFragment).manageUIEvent(p1)
}
