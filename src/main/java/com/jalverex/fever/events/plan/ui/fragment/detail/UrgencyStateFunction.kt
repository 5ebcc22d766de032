/*
 * Wraps PlanDetailFragment.manageUrgencyState as a function object, forwarding each urgency state
 * to the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.UrgencyPlanDetailState

internal class UrgencyStateFunction(
    private val receiver: PlanDetailFragment
) : (UrgencyPlanDetailState) -> Unit {
    override fun invoke(
        p1: UrgencyPlanDetailState
    ) {
        this.receiver.manageUrgencyState(
            p1
        )
    }
}
