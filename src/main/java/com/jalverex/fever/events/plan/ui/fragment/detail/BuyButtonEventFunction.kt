/*
 * Adapts PlanDetailFragment.manageBuyButtonEvent to a function type, forwarding each
 * PlanDetailBuyButtonEvent to the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailBuyButtonEvent

internal class BuyButtonEventFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailBuyButtonEvent) -> Unit {
    override fun invoke(
        p1: PlanDetailBuyButtonEvent
    ) {
        this.receiver.manageBuyButtonEvent(
            p1
        )
    }
}
