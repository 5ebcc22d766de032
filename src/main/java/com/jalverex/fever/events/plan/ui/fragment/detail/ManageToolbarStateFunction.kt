/*
 * A function object that forwards each PlanDetailToolbarState to
 * PlanDetailFragment.manageToolbarState, letting that method be passed where a callback is
 * expected.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.PlanDetailToolbarState

internal class ManageToolbarStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") PlanDetailToolbarState, Unit> {
    public override fun invoke(state: PlanDetailToolbarState) {
        receiver.manageToolbarState(state)
    }
}
