/*
 * Wraps PlanDetailFragment.manageShareState as a function object, forwarding each share state to
 * the fragment unchanged.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailShareState

internal class ShareStateFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailShareState) -> Unit {
    override fun invoke(
        p1: PlanDetailShareState
    ) {
        this.receiver.manageShareState(
            p1
        )
    }
}
