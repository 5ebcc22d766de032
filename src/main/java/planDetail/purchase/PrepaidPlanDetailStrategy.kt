/*
 * Drives the purchase button for paid plans by turning the current booking selection into one
 * button state. updateBuyButton derives flags from the items to purchase and a summary from
 * buildSummary, then takes the first matching branch of an ordered when, so the order of checks
 * decides which message wins. Only the price branch can show loyalty progress; every other branch
 * hides the disclaimer. isEnabled starts true, and while it stays true every update shows the
 * enabled choose-your-session label.
 */
package planDetail.purchase

import android.widget.Button
import app.support.defaultIfBlank
import app.support.formatCurrency
import booking2.BookingData
import booking2.filterAddOns
import booking2.filterSessions
import booking2.filterSessionsWithTickets
import booking2.filterStandaloneAddOns
import booking2.isSelectionLocked
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsBenefitsDisclaimerView
import java.util.Calendar
import java.util.Locale
import plan.checks.SessionSelectorCheck

class PrepaidPlanDetailStrategy(plan: Plan, private val freeSelectionMapFeatureChecker: SessionSelectorCheck) : PlanDetailStrategy(plan) {

    /**
     * Checked first in updateBuyButton: while true, all selection-based branches are skipped.
     */
    override var isEnabled: Boolean = true

    override fun bindPurchaseButton(purchaseButton: Button) {
        if (!plan.hasSessionsOrAddOns) {
            setButtonText(R.string.plan_detail__purchase_button__plan_ended, purchaseButton, false)
        } else {
            setChooseSessionButton(purchaseButton)
        }
    }

/**
 * Updates the buy button and the loyalty disclaimer from the current selection.
 */
override fun updateBuyButton(
    bookingData: BookingData,
    purchaseButton: Button,
    loyaltyDisclaimer: LoyaltyPointsBenefitsDisclaimerView,
    calendar: Calendar
) {
    // The summary holds the price of ticketed, unlocked items and whether every item's rules are
    // validated.
    val summary = buildSummary(bookingData)
    // Reads the flag from the booking's plan, not from this strategy's own plan property.
    val hasMultipleSessions = bookingData.plan.hasMultipleSessions
    val sessions = bookingData.itemsToPurchase.filterSessions()
    val selectedHasSession = sessions.isNotEmpty()
    // all() is true on an empty list, so expired and blocked are both true with no sessions; the
    // expired and blocked branches both also check selectedHasSession.
    val expired = sessions.all { it.item.isExpired(calendar) }
    val blocked = sessions.all { it.isSelectionLocked() }
    val hasNoTicketsSelected = bookingData.itemsToPurchase.filterSessionsWithTickets().isEmpty()
    val hasNoAddOnsSelected = bookingData.itemsToPurchase.filterStandaloneAddOns().isEmpty()
    // True when no add-on item has no rule while also being enabled; a single such add-on makes it
    // false and lets the later select-an-item branch apply.
    val hasNoMandatoryAddOns = bookingData.itemsToPurchase.filterAddOns().none { it.item.hasNoRule() && !it.item.isDisabled() }
    val isSelectionConfirmed = summary.hasValidatedRules

    when {
        isEnabled -> {
            setChooseSessionButton(purchaseButton)
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        // Asks the feature checker with the plan's selector type and its id as a string; when that
        // allows free selection, the button offers enabled seat selection before any session
        // checks.
        isFreeSelectionAllowed(plan.sessionSelectorType) -> {
            setSelectSeatsButton(purchaseButton)
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        (selectedHasSession && expired && hasNoMandatoryAddOns) -> {
            // Reached only when at least one session is selected, all of them are expired and no
            // add-on blocks; the label varies with whether the plan has several sessions.
            when (hasMultipleSessions) {
                true -> setSessionExpiredMoreSessionsButton(purchaseButton)
                else -> setSessionExpiredButton(purchaseButton)
            }
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        selectedHasSession && blocked && hasNoMandatoryAddOns -> {
            when (hasMultipleSessions) {
                true -> setSoldOutMoreSessionsButton(purchaseButton)
                else -> setSoldOutButton(purchaseButton)
            }
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        // Any item whose rule checker is not validated lands here, after the expired and sold-out
        // cases but before any price is shown.
        !isSelectionConfirmed -> {
            setReviewSelectionButton(purchaseButton)
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        // For multi-selector plans with neither tickets nor standalone add-ons picked, asks for a
        // session unless the selected sessions are all locked.
        plan.hasMultiSelector && hasNoTicketsSelected && hasNoAddOnsSelected && !(selectedHasSession && blocked) -> {
            setSelectSessionButton(purchaseButton)
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        // Add-ons that make hasNoMandatoryAddOns false, with nothing else picked, ask the user to
        // select an item; every remaining case falls to the price label.
        hasNoMandatoryAddOns.not() && hasNoTicketsSelected && hasNoAddOnsSelected -> {
            setSelectItemButton(purchaseButton)
            loyaltyDisclaimer.hideLoyaltyPoints()
        }
        else -> setPriceButton(bookingData, summary, purchaseButton, loyaltyDisclaimer)
    }
}

    /**
     * Always leaves the button enabled. A positive price, say 25.0, feeds the loyalty progress and
     * is formatted with the default locale and the default session's currency. A zero price shows
     * the first item's group hash, or the join-in text when that is missing or blank.
     */
    private fun setPriceButton(bookingData: BookingData, summary: CtaButtonProperties, purchaseButton: Button, loyaltyDisclaimer: LoyaltyPointsBenefitsDisclaimerView) {
        val text: String = when {
            summary.price > 0 -> {
                loyaltyDisclaimer.setProgress(summary.price.toFloat())
                purchaseButton.context.getString(
                    R.string.plan_detail__button_price_control,
                    summary.price.formatCurrency(Locale.getDefault().toLanguageTag(), plan.defaultSession?.currency)
                )
            }
            else -> {
                val item = bookingData.itemsToPurchase.firstOrNull()?.item
                val itemText = (item?.groupHash ?: "").defaultIfBlank { purchaseButton.context.getString(R.string.plan_detail__purchase_button__join_in) }
                loyaltyDisclaimer.hideLoyaltyPoints()
                itemText
            }
        }
        applyButtonState(text, purchaseButton, true)
    }

    fun buildSummary(bookingData: BookingData): CtaButtonProperties {
        val summary = CtaButtonProperties(0.0, true)

        accumulateTotals(bookingData, summary)

        return summary
    }

    /**
     * Price counts only items with at least one ticket that are not selection-locked, but the
     * rules flag is ANDed over every item. For example, 2 tickets at 30.0 plus a locked 20.0 item
     * gives 30.0. An empty list keeps 0.0 and true.
     */
    private fun accumulateTotals(bookingData: BookingData, summary: CtaButtonProperties) {
        bookingData.itemsToPurchase.forEach {
            val properties = it.item
            if (it.ticketNumber > 0 && !it.isSelectionLocked()) {
                summary.price += it.totalPrice
            }
            summary.hasValidatedRules = summary.hasValidatedRules and properties.ruleChecker.hasValidatedRules
        }
    }

    fun setSelectItemButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__select_an_item__button, purchaseButton, false)

    private fun setChooseSessionButton(purchaseButton: Button) = setButtonText(R.string.plan_detail__choose_your_session, purchaseButton, true)

    private fun setReviewSelectionButton(purchaseButton: Button) = setButtonText(R.string.plan_detail__review_your_selection, purchaseButton, false)

    private fun setSelectSessionButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__select_a_session, purchaseButton, false)

    /**
     * Unlike the other prompts, the seat-selection label leaves the button enabled.
     */
    private fun setSelectSeatsButton(purchaseButton: Button) = applyButtonState(
        purchaseButton.context.getString(R.string.plan_detail__purchase_button__select_seats),
        purchaseButton,
        true
    )

    private fun setSoldOutButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__buy_session_soldout__button, purchaseButton, false)
    private fun setSoldOutMoreSessionsButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__buy_session_soldout_more_sessions__button, purchaseButton, false)

    private fun setSessionExpiredButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__buy_session_expired__button, purchaseButton, false)
    private fun setSessionExpiredMoreSessionsButton(purchaseButton: Button) = setButtonText(R.string.screen__plan_detail__buy_session_expired_more_sessions__button, purchaseButton, false)

    private fun isFreeSelectionAllowed(sessionSelectorType: SessionSelectorType) =
        freeSelectionMapFeatureChecker.isSessionSelectable(sessionSelectorType, plan.id.toString())
}
