/*
 * Holds one add-on as the booking selector shows it and exposes it through the
 * ItemToPurchaseProperties interface. The constructor fixes the listed price, state and rule.
 * totalPrice and totalSurchargePerTicket start at zero and are filled through the basePrice and
 * setTotalPrice setters. getTotalPrice and priceWithSurcharges read only those filled values, so
 * they return 0.0 until a setter has run. formatPrice formats the listed price with the mutable
 * currency and localeLanguage.
 */
package booking2

import app.support.formatCurrency
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import java.io.Serializable

data class AddOnUI (
    override val itemId: String,
    override val id: Long,
    val label: String,
    val description: String,
    val category: Category,
    override val pricingType: PricingType,
    private val price: Double,
    var currency: String,
    var localeLanguage: String = "",
    private var totalPrice: Double = 0.0,
    private val purchasableState: PurchasableState,
    private val shouldBeAutomaticallySelected: Boolean,
    override val rule: AddOnRuleUi?,
    override val viewConfiguration: ViewConfiguration,
    private val itemType: String,
    private val cartItemId: Long?,
    private val sessionSelectorGroupHash: String?,
    override var ruleChecker: RuleChecker = RuleChecker(),
    private val sharedAvailabilityRule: List<SelectorItemType> = emptyList(),
    private var surchargePerTicket: Float = 0.0F,
    private var totalSurchargePerTicket: Double = 0.0,
    private val hasRequiredPriceBreakdown: Boolean = false,
    override val quantityMatchingRule: QuantityMatchingRule? = null,
): Serializable, ItemToPurchaseProperties {

    /**
     * Backs groupHash and starts as null.
     */
    private var subtitle: String? = null

    /**
     * value holds the lowercase text form of each category.
     */
    enum class Category(val value: String) {
        GENERIC("generic"),
        PREMIUM_REFUND_POLICY("premium_refund_policy"),
        DONATION("donation"),
        SESSION_AS_ADD_ON("session_as_add_on")
    }

    /**
     * Only DISABLED makes isDisabled return true.
     */
    enum class PurchasableState {
        ENABLED,
        DISABLED
    }

    fun isAutomaticallySelected(): Boolean {
        return shouldBeAutomaticallySelected
    }

    fun getTotalPrice(): Double {
        return totalPrice
    }

    fun getTotalSurchargePerTicket(): Double {
        return totalSurchargePerTicket
    }

    fun isDisabled(): Boolean {
        return purchasableState == PurchasableState.DISABLED
    }

    fun hasNoRule(): Boolean {
        return rule == null
    }

    /**
     * Add-ons report no discount, so this rate is fixed at zero.
     */
    override val discountRate: Float
        get() = 0.0f

    override var basePrice: Double
        get() = price
        set(value) {
            totalPrice = value
        }

    override val displayName: String
        get() = itemType


    override val groupHash: String?
        get() = subtitle

    /**
     * Reports the per-ticket surcharge given at construction, widened from Float to Double.
     */
    override val surchargeRate: Float
        get() = surchargePerTicket

    /**
     * Returns the sharedAvailabilityRule list passed in, which is empty by default.
     */
    override val itemTypes: List<SelectorItemType>
        get() = sharedAvailabilityRule

    override fun setTotalPrice(value: Double) {
        totalSurchargePerTicket = value
    }

    /**
     * With totalPrice 5.0, totalSurchargePerTicket 0.5 and a required breakdown, 3 tickets give
     * (5.0 + 0.5) * 3 = 16.5; without the breakdown the same values give 5.0 * 3 = 15.0.
     */
    override fun priceWithSurcharges(ticketNumber: Int): Double {
        return (if (hasRequiredPriceBreakdown()) getTotalPrice() + getTotalSurchargePerTicket() else getTotalPrice()) * ticketNumber
    }

    fun getCartItemId(): Long? {
        return cartItemId
    }

    fun hasRequiredPriceBreakdown(): Boolean {
        return hasRequiredPriceBreakdown
    }

    /**
     * Uses the basePrice getter, so it shows the listed price rather than totalPrice.
     */
    fun formatPrice(): String {
        return formatCurrency(amount = this.basePrice, localeLanguage = this.localeLanguage, currency = this.currency)
    }
}
