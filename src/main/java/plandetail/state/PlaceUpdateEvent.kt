/*
 * Event carrying the place that the screen should now display.
 */
package plandetail.state

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

sealed class PlaceUpdateEvent {
    data class UpdatePlace(val place: PlanDetailPlace) : PlaceUpdateEvent()
}
