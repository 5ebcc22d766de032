/*
 * A function object that forwards each PlanDetailLoaderEvent to
 * PlanDetailFragment.manageLoaderEvent, letting that method be passed where a callback is
 * expected.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.PlanDetailLoaderEvent

internal class ManageLoaderEventFunction(private val receiver: PlanDetailFragment) : Function1<@ParameterName(name = "state") PlanDetailLoaderEvent, Unit> {
    public override fun invoke(state: PlanDetailLoaderEvent) {
        receiver.manageLoaderEvent(state)
    }
}
