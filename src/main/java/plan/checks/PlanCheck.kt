/*
 * Defines a yes/no eligibility test for a single plan.
 */
package plan.checks

import com.jalverex.fever.data.plan.domain.model.plan.Plan

interface PlanCheck {
    fun isEligible(plan: Plan): Boolean
}
