/*
 * A function object that passes each AboutTheVenueLoadEvent to
 * PlanDetailFragment.manageAboutTheVenueEvent, so that method can be handed on as a callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.state.AboutTheVenueLoadEvent

internal class ManageAboutTheVenueEventFunction(private val receiver: PlanDetailFragment) :
    Function1<@ParameterName(name = "event") AboutTheVenueLoadEvent, Unit> {
    public override fun invoke(event: AboutTheVenueLoadEvent) {
        receiver.manageAboutTheVenueEvent(event)
    }
}
