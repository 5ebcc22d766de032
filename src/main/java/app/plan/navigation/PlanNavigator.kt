/*
 * Opens a plan's detail by id; parameters default to a new ParameterMap and position to -1.
 */
package app.plan.navigation

import app.search3.ParameterMap
import app.search3.Parameters

interface PlanNavigator {
    fun navigateToPlanDetail(
        parameters: Parameters = ParameterMap(),
        planId: String,
        position: Int = -1
    )
}
