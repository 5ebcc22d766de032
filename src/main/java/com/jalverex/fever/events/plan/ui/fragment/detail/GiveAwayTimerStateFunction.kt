/*
 * Wraps PlanDetailFragment.manageGiveAwayTimerState as a function object, so each timer state
 * passed to invoke reaches the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailGiveAwayTimerState

internal class GiveAwayTimerStateFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailGiveAwayTimerState) -> Unit {
    override fun invoke(
        p1: PlanDetailGiveAwayTimerState
    ) {
        this.receiver.manageGiveAwayTimerState(
            p1
        )
    }
}
