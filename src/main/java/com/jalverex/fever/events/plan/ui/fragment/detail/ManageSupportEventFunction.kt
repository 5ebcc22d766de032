/*
 * A function object that forwards each PlanDetailSupportShowHelpEvent to
 * PlanDetailFragment.manageSupportEvent, so that method can be handed on as a callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailSupportShowHelpEvent

internal class ManageSupportEventFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") PlanDetailSupportShowHelpEvent, Unit> {
    public override fun invoke(state: PlanDetailSupportShowHelpEvent) {
        receiver.manageSupportEvent(state)
    }
}
