/*
 * Turns ticket count changes from the counter view into view model updates by forwarding each new
 * count to selectTicketQuantity.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.ticket.ChangeKind

internal class TicketCountSelectionHandler(val fragment: SingleSessionSelectorFragment) :
    Function2<Int, ChangeKind, Unit> {
    override fun invoke(
        p1: Int,
        p2: ChangeKind,
    ) = selectTicketCount(p1, p2)

    fun selectTicketCount(
        count: Int,
        changeKind: ChangeKind,
    ) {
        fragment.viewModel.selectTicketQuantity(count)
    }
}
