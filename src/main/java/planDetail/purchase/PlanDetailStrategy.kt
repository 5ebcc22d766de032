package planDetail.purchase

import android.widget.Button
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsBenefitsDisclaimerView
import booking2.BookingData
import java.util.Calendar

/**
 * Provides explicit state management for cases we want to enable, disable or simply reset a strategy for plan detail,
 * given internal rules not exposed as outer state changes.
 */
abstract class PlanDetailStrategy(protected val plan: Plan) {

    abstract var isEnabled: Boolean

    abstract fun bindPurchaseButton(purchaseButton: Button)

    /**
     * Resolves the string resource through the button's own context before applying text and
     * enabled state.
     */
    fun setButtonText(textRes: Int, purchaseButton: Button, isEnabled: Boolean) = applyButtonState(purchaseButton.context.getString(textRes), purchaseButton, isEnabled)

    fun applyButtonState(text: String?, purchaseButton: Button, isEnabled: Boolean) {
        purchaseButton.apply {
            this.text = text
            this.isEnabled = isEnabled
        }
    }

    /**
     * Response required to define whether the current plan or session allows ticket purchases.
     */
    open val isPurchasable: Boolean
        get() = true

    /**
     * Counts places, not sessions, so a plan with one place reports false.
     */
    open val hasMultipleSessions: Boolean
        get() = plan.places.size > 1

    open fun isSessionSelectable(session: Session): Boolean {
        return true
    }

    /**
     * The calendar defaults to the current time; callers pass a fixed one to judge session expiry
     * at a chosen moment.
     */
    abstract fun updateBuyButton(
        bookingData: BookingData,
        purchaseButton: Button,
        loyaltyDisclaimer: LoyaltyPointsBenefitsDisclaimerView,
        calendar: Calendar = Calendar.getInstance()
    )
}
