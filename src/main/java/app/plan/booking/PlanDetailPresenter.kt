/*
 * Presents one plan on a detail view. bind stores the plan and its source position, shows the plan
 * and picks its badges. onPlanClicked tracks the tap and then opens the details. bind must run
 * before onPlanClicked, because onPlanClicked reads the lateinit plan and sourceName. Every view
 * call is skipped while the view is null.
 */
package app.plan.booking

import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent
import app.tracking2.DefaultPlanDetailTrackingInfo
import app.update.BasePresenter
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import org.koin.core.context.GlobalContext

class PlanDetailPresenter(
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
) : BasePresenter<PlanDetailView>() {
    private lateinit var plan: Plan
    /**
     * Stays -1 until bind sets the caller's index.
     */
    private var sourceIndex: Int = -1
    lateinit var sourceName: String

    fun bind(
        plan: Plan,
        sourceIndex: Int,
        sourceName: String,
    ) {
        this.plan = plan
        this.sourceIndex = sourceIndex
        this.sourceName = sourceName
        view?.showPlan(plan)
        applyBadges(plan)
    }

    private fun applyBadges(plan: Plan) {
        val sellingFastBadge = if (plan.isUrgent) TicketBadge.TicketsSellingFast else null
        // A custom badge is only shown when its text and both colors are set
        val customBadge = plan.customLabel?.let { label ->
            val text = label.text
            val textColor = label.textColor
            val bgColor = label.backgroundColor
            if (!text.isNullOrEmpty() && !textColor.isNullOrEmpty() && !bgColor.isNullOrEmpty()) {
                TicketBadge.Custom(text, textColor, bgColor)
            } else {
                null
            }
        }

        // Badges are shown when either one exists, and null is passed for the absent one. For
        // example, an urgent plan with an incomplete label shows only the selling-fast badge.
        if (sellingFastBadge != null || customBadge != null) {
            view?.showBadges(sellingFastBadge, customBadge)
        } else {
            view?.hideBadges()
        }
    }

    fun onPlanClicked() {
        trackingService.trackAction(
            AnalyticsEvent.VideoView2(
                plan = plan,
                source = DefaultPlanDetailTrackingInfo(
                    source = sourceName,
                    index = sourceIndex,
                ),
            ),
        )
        view?.showPlanDetails(plan)
    }
}
