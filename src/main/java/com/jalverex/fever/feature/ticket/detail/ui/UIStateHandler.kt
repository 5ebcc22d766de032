/*
 * Passes each TicketDetailUIState to manageUIState on the receiver, which must be a
 * TicketDetailFragment.
 */
package com.jalverex.fever.feature.ticket.detail.ui

class UIStateHandler(private val receiver: Any?) : (TicketDetailViewModel.TicketDetailUIState) -> Unit {
    override fun invoke(p1: TicketDetailViewModel.TicketDetailUIState) =
        (receiver as TicketDetailFragment).manageUIState(p1)
}
