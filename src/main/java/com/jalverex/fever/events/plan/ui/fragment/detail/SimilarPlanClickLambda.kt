/*
 * Opens a new PlanDetailActivity for the similar plan whose id is passed in. The launch is tagged
 * with the plan-detail source name and FenvoTorTrackingInfo, from the fragment's current activity.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import analytics.SourceName
import tracking.FenvoTorTrackingInfo

internal class SimilarPlanClickLambda(
    private val fragment: PlanDetailFragment
) : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
        PlanDetailActivity.start(
            fragment.activity,
            planId = it,
            source = SourceName.SOURCE_PLAN_DETAIL.sourceName,
            trackingInfo = FenvoTorTrackingInfo
        )
    }
}
