/*
 * A function object that forwards each PlanDetailMenuEvent to PlanDetailFragment.manageMenuEvent,
 * so that method can be handed on as a callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.PlanDetailMenuEvent

internal class ManageMenuEventFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") PlanDetailMenuEvent, Unit> {
    public override fun invoke(state: PlanDetailMenuEvent) {
        receiver.manageMenuEvent(state)
    }
}
