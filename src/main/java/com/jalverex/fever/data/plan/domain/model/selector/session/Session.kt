/*
 * Models one selectable session with its price, surcharges, availability and expiration, and
 * exposes them through ItemToPurchaseProperties. Availability combines an expiration check against
 * a supplied Calendar with the ticket flag. The per-ticket surcharge is added to the price only
 * when a price breakdown is required.
 */
package com.jalverex.fever.data.plan.domain.model.selector.session

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration

import java.io.Serializable
import java.util.Calendar

import app.date.setFromIsoString

class Session(
    override val id: Long = 0,
    val currency: String = "",
    val label: String = "",
    val labelWithoutFormat: String = "",
    val price: Double = 0.0,
    private val expirationIso: String = "",
    private val hasAvailableTickets: Boolean = false,
    val ctaButtonMessage: String? = null,
    val surchargePerTransaction: Float = 0f,
    val surchargePerTicket: Float = 0f,
    val hasRequiredPriceBreakdown: Boolean = false,
    val itemType: String = "",
    override val rule: SessionRule? = null,
    val details: String? = null,
    val strikethroughPrice: Float = -1f,
    val strikethroughPercentage: String = "",
    val sharedAvailabilityRule: List<SelectorItemType> = emptyList(),
    override val viewConfiguration: ViewConfiguration = ViewConfiguration(),
    override val quantityMatchingRule: QuantityMatchingRule? = null
) : Serializable, ItemToPurchaseProperties {

    /**
     * An empty expirationIso means the session never expires. Otherwise the expiration is set on a
     * fresh Calendar and compared in milliseconds, and a time exactly equal to now counts as
     * expired.
     */
    fun isExpired(calendar: Calendar): Boolean {
        if (expirationIso.isEmpty()) return false
        val now = calendar.timeInMillis
        val expirationTime = Calendar.getInstance().setFromIsoString(expirationIso).timeInMillis
        return expirationTime <= now
    }

    /**
     * The default argument checks against the current time, and a session without available
     * tickets is unavailable even if it has not expired.
     */
    fun isUnavailable(calendar: Calendar = Calendar.getInstance()): Boolean {
        return isExpired(calendar) || !hasAvailableTickets
    }

    /**
     * With price 10.0, surchargePerTicket 1.5 and a required breakdown, 3 tickets give (10.0 +
     * 1.5) * 3 = 34.5. Without the breakdown they give 30.0.
     */
    override fun priceWithSurcharges(ticketNumber: Int): Double {
        val finalPrice =
            if (hasRequiredPriceBreakdown) price + surchargePerTicket
            else price

        return finalPrice * ticketNumber
    }

    // The per-transaction surcharge only counts when a price breakdown is required
    override val discountRate: Float
        get() = if (hasRequiredPriceBreakdown) surchargePerTransaction else 0f

    override val itemId: String
        get() = id.toString()

    override val displayName: String
        get() = itemType

    override val groupHash: String?
        get() = ctaButtonMessage

    override val surchargeRate: Float
        get() = surchargePerTicket

    override val itemTypes: List<SelectorItemType>
        get() = sharedAvailabilityRule

    override val pricingType: PricingType
        get() = PricingType.FIXED_AMOUNT

    /**
     * Starts as a default RuleChecker and can be replaced through the interface.
     */
    override var ruleChecker: RuleChecker = RuleChecker()

    /**
     * Reads return price, but writes go to totalPrice and leave price unchanged.
     */
    override var basePrice: Double
        get() = price
        set(value) {
            totalPrice = value
        }

    override fun setTotalPrice(totalSurchargePerTicket: Double) {
        this.totalSurchargePerTicket = totalSurchargePerTicket
    }

    private var totalPrice: Double = 0.0
    private var totalSurchargePerTicket: Double = 0.0

}
