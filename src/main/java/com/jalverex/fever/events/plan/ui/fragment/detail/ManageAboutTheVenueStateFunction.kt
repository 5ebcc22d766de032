/*
 * A function object that passes each MapVisibility value, imported here under the alias
 * AboutTheVenueState, to the fragment's manageAboutTheVenueState.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.MapVisibility as AboutTheVenueState

internal class ManageAboutTheVenueStateFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "state") AboutTheVenueState, Unit> {
    public override fun invoke(state: AboutTheVenueState) {
        receiver.manageAboutTheVenueState(state)
    }
}
