/*
 * Defines a yes/no availability test for a single plan.
 */
package plan.checks

import com.jalverex.fever.data.plan.domain.model.plan.Plan

interface PlanAvailabilityCheck {
    fun isAvailable(plan: Plan): Boolean
}
