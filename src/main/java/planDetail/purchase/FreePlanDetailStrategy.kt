/*
 * Drives the purchase button for free plans. The strategy starts disabled, and plans without
 * sessions or add-ons get a disabled ended label. Each selection update shows either a
 * select-a-session prompt or the first item's group hash as an enabled label, and always hides the
 * loyalty disclaimer.
 */
package planDetail.purchase

import android.widget.Button
import app.support.intOrZero
import booking2.BookingData
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsBenefitsDisclaimerView
import java.util.Calendar

open class FreePlanDetailStrategy(plan: Plan) : PlanDetailStrategy(plan) {

    override var isEnabled: Boolean = false

    override fun bindPurchaseButton(purchaseButton: Button) {
        if (!plan.hasSessionsOrAddOns) {
            setButtonText(R.string.plan_detail__purchase_button__plan_ended, purchaseButton, false)
        }
    }

    /**
     * Refuses a session only when its allowed range maximum comes out as 1; a maximum of 4, for
     * instance, keeps it selectable.
     */
    override fun isSessionSelectable(session: Session): Boolean {
        val ticket = session.viewConfiguration.allowedRange
        return ticket?.max.intOrZero() != 1
    }

    override fun updateBuyButton(
        bookingData: BookingData,
        purchaseButton: Button,
        loyaltyDisclaimer: LoyaltyPointsBenefitsDisclaimerView,
        calendar: Calendar
    ) {
        val itemToPurchase = bookingData.itemsToPurchase.firstOrNull()

        // The null subject matches only when there is no first item, so the else branch runs only
        // with an item and its !! cannot fail; an empty itemsToPurchase list gives the disabled
        // select-a-session text.
        when (null) {
            itemToPurchase -> setSelectSessionButton(purchaseButton)
            else -> setSessionPrice(item = itemToPurchase!!.item, purchaseButton = purchaseButton)
        }

        loyaltyDisclaimer.hideLoyaltyPoints()
    }

    private fun setSessionPrice(item: ItemToPurchaseProperties, purchaseButton: Button) = applyButtonState(item.groupHash, purchaseButton, true)

    private fun setSelectSessionButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__select_a_session, purchaseButton, false)

}
