/*
 * Presenter side of the loyalty screen: takes loyalty info and handles tickets and coupons clicks.
 */
package app.tickets.views

import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.shared_ui.base.ViewPresenter

interface LoyaltyView: ViewPresenter<LoyaltyDetailView>
{
    fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo)
    fun onTicketsClick()
    fun onCouponsClick()
}
