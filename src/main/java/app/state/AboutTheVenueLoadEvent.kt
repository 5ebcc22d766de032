/*
 * Bundles a Plan with its PlanDetailPlace as one immutable value.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

data class AboutTheVenueLoadEvent(
    val plan: Plan,
    val place: PlanDetailPlace
)
