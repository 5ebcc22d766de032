/*
 * A function object that forwards each FenvoTorState to PlanDetailFragment.manageFenvoTorState, so
 * that method can be handed on as a callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.FenvoTorState

internal class ManageFenvoTorStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") FenvoTorState, Unit> {
    public override fun invoke(state: FenvoTorState) {
        receiver.manageFenvoTorState(state)
    }
}
