/*
 * Carries either one place or a list of places, and MultiPlaces does not check the list size.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

internal sealed class PlacesAction {
    data class SinglePlace(val place: PlanDetailPlace) : PlacesAction()
    data class MultiPlaces(val places: List<PlanDetailPlace>) : PlacesAction()
}
