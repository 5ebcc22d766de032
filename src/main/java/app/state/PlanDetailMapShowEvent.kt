/*
 * A data class event holding a list of places, so equality compares the lists.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

internal data class PlanDetailMapShowEvent(val places: List<PlanDetailPlace>)
