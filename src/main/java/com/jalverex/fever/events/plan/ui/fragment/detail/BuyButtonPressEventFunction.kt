/*
 * Wraps PlanDetailFragment.manageBuyButtonPressEvent as a function object, so each press event
 * passed to invoke reaches the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailBuyButtonPressEvent

internal class BuyButtonPressEventFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailBuyButtonPressEvent) -> Unit {
    override fun invoke(
        p1: PlanDetailBuyButtonPressEvent
    ) {
        this.receiver.manageBuyButtonPressEvent(
            p1
        )
    }
}
