/*
 * A function object that forwards each FavoriteMenuOptionState it receives to
 * PlanDetailFragment.manageFavoriteMenuOptionState, letting the fragment's method serve as a
 * callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.fragment.detail.state.FavoriteMenuOptionState

internal class ManageFavoriteMenuOptionStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") FavoriteMenuOptionState, Unit> {
    public override fun invoke(state: FavoriteMenuOptionState) {
        receiver.manageFavoriteMenuOptionState(state)
    }
}
