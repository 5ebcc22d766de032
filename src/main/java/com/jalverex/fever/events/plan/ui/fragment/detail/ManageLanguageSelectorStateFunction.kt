/*
 * A function object that forwards each LanguageSelectorState it receives to
 * PlanDetailFragment.manageLanguageSelectorState, letting the fragment's method serve as a
 * callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.LanguageSelectorState

internal class ManageLanguageSelectorStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") LanguageSelectorState, Unit> {
    public override fun invoke(state: LanguageSelectorState) {
        receiver.manageLanguageSelectorState(state)
    }
}
