/*
 * Wraps PlanDetailFragment.manageShowTicketPreviewEvent as a function object, so each ticket
 * preview event passed to invoke reaches the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailShowTicketPreviewEvent

internal class ShowTicketPreviewEventFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailShowTicketPreviewEvent) -> Unit {
    override fun invoke(
        p1: PlanDetailShowTicketPreviewEvent
    ) {
        this.receiver.manageShowTicketPreviewEvent(
            p1
        )
    }
}
