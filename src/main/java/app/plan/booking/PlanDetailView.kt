/*
 * Receives the plan, its badges or a request to hide them, and the request to open details.
 */
package app.plan.booking

import app.update.UpdateView
import com.jalverex.fever.data.plan.domain.model.plan.Plan

interface PlanDetailView : UpdateView {
    fun showPlan(plan: Plan)
    fun showBadges(
        sellingFastBadge: TicketBadge?,
        customBadge: TicketBadge?,
    )
    fun hideBadges()
    fun showPlanDetails(plan: Plan)
}
