/*
 * Wraps PlanDetailViewModel.onSharePlanViewClicked as a no-argument function so it can be passed
 * as a click callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.plan.booking.PlanDetailViewModel

internal class SharePlanViewClickedFunction(
    private val receiver: PlanDetailViewModel
) : () -> Unit {
    override fun invoke() {
        this.receiver.onSharePlanViewClicked()
    }
}
