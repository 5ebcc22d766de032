/*
 * A function object that forwards each AffiliateBannerShowState it receives to
 * PlanDetailFragment.manageAffiliateBannerShowState, letting the fragment's method serve as a
 * callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.AffiliateBannerShowState

internal class ManageAffiliateBannerShowStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") AffiliateBannerShowState, Unit> {
    public override fun invoke(state: AffiliateBannerShowState) {
        receiver.manageAffiliateBannerShowState(state)
    }
}
