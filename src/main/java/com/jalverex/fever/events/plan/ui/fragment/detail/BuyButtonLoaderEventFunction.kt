/*
 * Wraps PlanDetailFragment.manageBuyButtonLoaderEvent as a function object, so each loader event
 * passed to invoke reaches the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailBuyButtonLoaderEvent

internal class BuyButtonLoaderEventFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailBuyButtonLoaderEvent) -> Unit {
    override fun invoke(
        p1: PlanDetailBuyButtonLoaderEvent
    ) {
        this.receiver.manageBuyButtonLoaderEvent(
            p1
        )
    }
}
