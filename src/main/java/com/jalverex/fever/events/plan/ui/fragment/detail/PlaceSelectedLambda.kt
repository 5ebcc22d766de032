/*
 * Callback that hands a place chosen by the user to the fragment's view model through selectPlace,
 * with no other handling.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

internal class PlaceSelectedLambda(
    private val fragment: PlanDetailFragment
) : Function1<PlanDetailPlace, Unit> {
    override fun invoke(place: PlanDetailPlace) {
        fragment.viewModel.selectPlace(place)
    }
}
