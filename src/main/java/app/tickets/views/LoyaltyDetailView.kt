/*
 * Screen contract for loyalty details: the presenter pushes status texts, a color string, an
 * optional coupon, and asks for tickets or coupons screens.
 */
package app.tickets.views

import app.update.UpdateView
import com.jalverex.fever.loyalty.model.CouponData

interface LoyaltyDetailView: UpdateView
{
    fun setLoyaltyInfoColor(color: String)
    fun showTicketsScreen()
    fun showCouponsScreen()
    fun showStatusTitle(title: String)
    fun showStatusSubtitle(subtitle: String)
    fun showProgressText(progressText: String)
    // Shown instead of the status fields when no loyalty status exists.
    fun showEmptyState()
    fun showDescription(description: String)
    fun showCoupon(couponData: CouponData)
}
