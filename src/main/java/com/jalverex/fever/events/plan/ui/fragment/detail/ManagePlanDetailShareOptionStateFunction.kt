/*
 * A function object that forwards each PlanDetailShareOptionState it receives to
 * PlanDetailFragment.managePlanDetailShareOptionState, letting the fragment's method be passed
 * where a callback is expected.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.PlanDetailShareOptionState

internal class ManagePlanDetailShareOptionStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") PlanDetailShareOptionState, Unit> {
    public override fun invoke(state: PlanDetailShareOptionState) {
        receiver.managePlanDetailShareOptionState(state)
    }
}
