/*
 * Contract for loading a plan by its string id, suspending until done.
 */
package app.plan.selector2

import plan.PlanLoadResult

interface PlanLoader {
    suspend fun loadPlan(planId: String): PlanLoadResult
}
