/*
 * A function object that forwards each LoyaltyPointsBenefitsSetUpInfoEvent to
 * PlanDetailFragment.manageLoyaltyBenefitsSetUpInfoEvent, letting the fragment's method serve as a
 * callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.LoyaltyPointsBenefitsSetUpInfoEvent

internal class ManageLoyaltyBenefitsSetUpInfoEventFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") LoyaltyPointsBenefitsSetUpInfoEvent, Unit> {
    public override fun invoke(state: LoyaltyPointsBenefitsSetUpInfoEvent) {
        receiver.manageLoyaltyBenefitsSetUpInfoEvent(state)
    }
}
