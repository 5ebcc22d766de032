/*
 * Forwards each OrderDetailButtonState to manageOrderDetailButtonState on the receiver. The
 * receiver must be a TicketDetailFragment, or the cast throws.
 */
package com.jalverex.fever.feature.ticket.detail.ui

class OrderDetailButtonHandler(private val receiver: Any?) : (TicketDetailViewModel.OrderDetailButtonState) -> Unit {
    override fun invoke(p1: TicketDetailViewModel.OrderDetailButtonState) =
        (receiver as TicketDetailFragment).manageOrderDetailButtonState(p1)
}
