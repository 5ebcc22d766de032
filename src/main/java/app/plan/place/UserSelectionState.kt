/*
 * Selection outcomes forwarded to the caller: an updated place, or the empty-case error.
 */
package app.plan.place

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

sealed class UserSelectionState {
    data class PlaceUpdated(val place: PlanDetailPlace) : UserSelectionState()
    data object ErrorEmptyCase : UserSelectionState()
}
