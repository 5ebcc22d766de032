/*
 * Builds the property maps for the loyalty plan events. Each public function delegates to its own
 * private builder, which returns a one-entry map from PropertyName.PLAN_ID.toString() to the given
 * plan id. Because each event has its own builder, one event's properties can change without
 * affecting the others.
 */
package app.loyalty.events

import analytics.PropertyName

object PlanParams {
    fun loadDisclaimerParams(planId: String) = disclaimerPlanParams(planId)
    fun loadPlanViewInfoParams(planId: String) = planViewInfoParams(planId)
    fun tapDisclaimerParams(planId: String) = tapDisclaimerPlanParams(planId)

    private fun disclaimerPlanParams(planId: String) = mapOf(
        PropertyName.PLAN_ID.toString() to planId
    )

    private fun planViewInfoParams(planId: String) = mapOf(
        PropertyName.PLAN_ID.toString() to planId
    )
    private fun tapDisclaimerPlanParams(planId: String) = mapOf(
        PropertyName.PLAN_ID.toString() to planId
    )
}
