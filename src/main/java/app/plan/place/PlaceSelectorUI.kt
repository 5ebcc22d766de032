/*
 * Holds the places offered for selection together with a selected index.
 */
package app.plan.place

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

data class PlaceSelectorUI(
    val places: List<PlanDetailPlace>,
    val selectedIndex: Int
)
