/*
 * Forwards each LoadingStatus to manageLoadingState on the receiver. A null receiver, or one that
 * is not a TicketDetailFragment, makes the cast throw.
 */
package com.jalverex.fever.feature.ticket.detail.ui

class LoadingStateHandler(private val receiver: Any?) : (TicketDetailViewModel.LoadingStatus) -> Unit {
    override fun invoke(p1: TicketDetailViewModel.LoadingStatus) =
        (receiver as TicketDetailFragment).manageLoadingState(p1)
}
