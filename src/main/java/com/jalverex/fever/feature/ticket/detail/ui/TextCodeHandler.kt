/*
 * Forwards each TextCodeState to manageTextCodeState. The receiver must be a TicketDetailFragment,
 * or the cast throws.
 */
package com.jalverex.fever.feature.ticket.detail.ui

class TextCodeHandler(private val receiver: Any?) : (TicketDetailViewModel.TextCodeState) -> Unit {
    override fun invoke(p1: TicketDetailViewModel.TextCodeState) =
        (receiver as TicketDetailFragment).manageTextCodeState(p1)
}
