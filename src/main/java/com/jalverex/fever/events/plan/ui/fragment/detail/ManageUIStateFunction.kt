/*
 * A function object that passes each PlanDetailState, imported here under the alias
 * PlanDetailUIState, to the fragment's manageUIState.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.PlanDetailState as PlanDetailUIState

internal class ManageUIStateFunction(private val receiver: PlanDetailFragment) : Function1<@ParameterName(name = "state") PlanDetailUIState, Unit> {
    public override fun invoke(state: PlanDetailUIState) {
        receiver.manageUIState(state)
    }
}
