/*
 * A function object that forwards each UserSupportState to
 * PlanDetailFragment.manageUserSupportState, letting that method be passed where a callback is
 * expected.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.UserSupportState

internal class ManageUserSupportStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") UserSupportState, Unit> {
    public override fun invoke(state: UserSupportState) {
        receiver.manageUserSupportState(state)
    }
}
