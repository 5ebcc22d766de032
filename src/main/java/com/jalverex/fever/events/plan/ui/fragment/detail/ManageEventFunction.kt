/*
 * A function object that forwards each PlanDetailEvent to PlanDetailFragment.manageEvent, letting
 * that method be passed as a callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.PlanDetailEvent

internal class ManageEventFunction(private val receiver: PlanDetailFragment) : Function1<@ParameterName(name = "state") PlanDetailEvent, Unit> {
    public override fun invoke(state: PlanDetailEvent) {
        receiver.manageEvent(state)
    }
}
