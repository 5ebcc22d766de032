package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailPlanReviewsState

/**
 * Wraps PlanDetailFragment.managePlanReviewsState as a function object, so each reviews state
 * passed to invoke reaches the fragment unchanged.
 */
internal class PlanReviewsStateFunction(
    private val receiver: PlanDetailFragment
) : (PlanDetailPlanReviewsState) -> Unit {
    override fun invoke(
        p1: PlanDetailPlanReviewsState
    ) {
        this.receiver.managePlanReviewsState(
            p1
        )
    }
}
