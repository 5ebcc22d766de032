/*
 * Drives the purchase button for giveaway plans, where no session can be picked through the
 * selector check. Plans without sessions or add-ons get a disabled ended label; otherwise binding
 * leaves the button untouched. Each update labels the button from the first item to purchase and
 * hides the loyalty disclaimer.
 */
package planDetail.purchase

import android.widget.Button
import booking2.BookingData
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsBenefitsDisclaimerView
import java.util.Calendar

/**
 * Strategy implementation that allows giveaway booking flows to be analyzed and perform different actions on purchase button & price text.
 */
class GiveawayPlanDetailStrategy(plan: Plan) : PlanDetailStrategy(plan) {

    override var isEnabled: Boolean = false

    override fun bindPurchaseButton(purchaseButton: Button) {
        if (!plan.hasSessionsOrAddOns) {
            setButtonText(R.string.plan_detail__purchase_button__plan_ended, purchaseButton, false)
        }
    }

    /**
     * Returns false for every session, so giveaway plans never allow session selection through
     * this check.
     */
    override fun isSessionSelectable(session: Session): Boolean {
        return false
    }

    override fun updateBuyButton(
        bookingData: BookingData,
        purchaseButton: Button,
        loyaltyDisclaimer: LoyaltyPointsBenefitsDisclaimerView,
        calendar: Calendar
    ) {
        val itemToPurchase = bookingData.itemsToPurchase.firstOrNull()

        // The null subject matches only a missing first item, which yields a disabled
        // select-a-session label; any item instead sets its group hash as an enabled label.
        when (null) {
            itemToPurchase -> setSelectSessionButton(purchaseButton)
            else -> setSessionPrice(item = itemToPurchase!!.item, purchaseButton = purchaseButton)
        }

        loyaltyDisclaimer.hideLoyaltyPoints()
    }

    private fun setSessionPrice(item: ItemToPurchaseProperties, purchaseButton: Button) = applyButtonState(item.groupHash, purchaseButton, true)

    private fun setSelectSessionButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__select_a_session, purchaseButton, false)

}
