/*
 * Presents loyalty info on a LoyaltyDetailView. showLoyaltyInfo stores the info, then maps each
 * status field to its own view call, or shows the empty state when there is no status. Both click
 * handlers record an analytics event before asking the view to navigate.
 */
package app.tickets.views

import analytics.AnalyticsTracker
import analytics.SourceName
import app.tracking.events.AnalyticsEvent
import app.update.BasePresenter
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import rz0.a_2

// the tracker is resolved from the root dependency scope when not passed in
class LoyaltyPresenter( private val trackingService: AnalyticsTracker = a_2.a.a().j().d().e(AnalyticsTracker::class, null, null)) : BasePresenter<LoyaltyDetailView>(), LoyaltyView
{
    private var loyaltyInfo: LoyaltyInfo? = null

    override fun onTicketsClick()
    {
        trackingService.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(source = SourceName.SOURCE_TICKET_LIST.sourceName))
        view?.showTicketsScreen()
    }

    override fun onCouponsClick()
    {
        trackingService.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(source = SourceName.SOURCE_TICKET_LIST.sourceName))
        view?.showCouponsScreen()
    }

    override fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo)
    {
        this.loyaltyInfo = loyaltyInfo

        // Every view call is skipped while no view is attached, since each goes through view?.
        loyaltyInfo.loyaltyStatus?.let { status ->
            view?.showStatusTitle(status.title)
            view?.showStatusSubtitle(status.levelInfoTitle)
            view?.setLoyaltyInfoColor(status.color)
            view?.showProgressText(status.levelInfoIcon)
            view?.showDescription(status.levelIcon)
            status.couponData?.let { coupon ->
                view?.showCoupon(coupon)
            }
            // Without this Unit, the block would yield null whenever couponData is null, and the
            // elvis branch would then also show the empty state over the status.
            Unit
        } ?: run {
            view?.showEmptyState()
        }
    }
}
