/*
 * UI state telling whether to show the place selector, and which entry to highlight.
 */
package plandetail.state

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

sealed class PlaceSelectorState {
    data class ShowPlaceSelector(val places: List<PlanDetailPlace>, val selectedIndex: Int) : PlaceSelectorState()
    data object HidePlaceSelector : PlaceSelectorState()
}
