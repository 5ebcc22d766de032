package booking2

import app.support.formatCurrency
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import java.io.Serializable

/**
 * UI model of an add-on, built from an AddOn by toAddOnUi. Currency and locale language can be
 * replaced after construction, and the two price fields are filled in later through the setters,
 * so a fresh instance reports zero for both.
 */
data class AddOnUI (
    private val itemId: String,
    private val id: Long,
    private val label: String,
    private val description: String,
    private val category: Category,
    private val pricingType: PricingType,
    private val price: Double,
    private var currency: String,
    private var localeLanguage: String = "",
    private var totalPrice: Double = 0.0,
    private val purchasableState: PurchasableState,
    private val shouldBeAutomaticallySelected: Boolean,
    private val rule: AddOnRuleUi?,
    private val viewConfiguration: ViewConfiguration,
    private val itemType: String,
    private val cartItemId: Long?,
    private val sessionSelectorGroupHash: String?,
    private var ruleChecker: RuleChecker = RuleChecker(),
    private val sharedAvailabilityRule: List<SelectorItemType> = emptyList(),
    private var surchargePerTicket: Float = 0.0F,
    private var totalSurchargePerTicket: Double = 0.0,
    private val hasRequiredPriceBreakdown: Boolean = false,
    private val quantityMatchingRule: QuantityMatchingRule? = null,
): Serializable, ItemToPurchaseProperties {

    private var subtitle: String? = null

    enum class Category(val value: String) {
        GENERIC("generic"),
        PREMIUM_REFUND_POLICY("premium_refund_policy"),
        DONATION("donation"),
        SESSION_AS_ADD_ON("session_as_add_on")
    }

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
        return getRule() == null
    }

    fun setCurrency(value: String) {
        this.currency = value
    }

    fun setLocaleLanguage(value: String) {
        this.localeLanguage = value
    }

    override fun getDiscountRate(): Float {
        return 0.0f
    }

    override fun setRuleChecker(value: RuleChecker) {
        this.ruleChecker = value
    }

    override fun getBasePrice(): Double {
        return price
    }

    override fun getRuleChecker(): RuleChecker {
        return ruleChecker
    }

    /**
     * Display name is the item type string, not the label.
     */
    override fun getDisplayName(): String {
        return itemType
    }

    /**
     * Writes totalPrice, not price: getBasePrice keeps returning the price given at construction,
     * while getTotalPrice reflects this value.
     */
    override fun setBasePrice(value: Double) {
        totalPrice = value
    }

    /**
     * Returns subtitle, which nothing here assigns, so this is always null;
     * sessionSelectorGroupHash is not what gets returned.
     */
    override fun getGroupHash(): String? {
        return subtitle
    }

    override fun getSurchargeRate(): Float {
        return surchargePerTicket
    }

    override fun getQuantityMatchingRule(): QuantityMatchingRule? {
        return quantityMatchingRule
    }

    override fun getPricingType(): PricingType {
        return pricingType
    }

    override fun getItemTypes(): List<SelectorItemType> {
        return sharedAvailabilityRule
    }

    /**
     * Writes totalSurchargePerTicket, which only contributes to priceWithSurcharges when a price
     * breakdown is required.
     */
    override fun setTotalPrice(value: Double) {
        totalSurchargePerTicket = value
    }

    /**
     * Example: total price 10.0, surcharge 1.5, 3 tickets gives 34.5 with a breakdown and 30.0
     * without. A ticketNumber of zero yields 0.0.
     */
    override fun priceWithSurcharges(ticketNumber: Int): Double {
        return (if (hasRequiredPriceBreakdown()) getTotalPrice() + getTotalSurchargePerTicket() else getTotalPrice()) * ticketNumber
    }

    fun getCartItemId(): Long? {
        return cartItemId
    }

    fun getCategory(): Category {
        return category
    }

    fun getCurrency(): String {
        return currency
    }

    fun getDescription(): String {
        return description
    }

    override fun getId(): Long {
        return id
    }

    override fun getItemId(): String {
        return itemId
    }

    fun getLabel(): String {
        return label
    }

    fun getLocaleLanguage(): String {
        return localeLanguage
    }

    override fun getRule(): AddOnRuleUi? {
        return rule
    }

    fun hasRequiredPriceBreakdown(): Boolean {
        return hasRequiredPriceBreakdown
    }

    override fun getViewConfiguration(): ViewConfiguration {
        return viewConfiguration
    }

    /**
     * Formats the base price from construction, not the total price written by setBasePrice.
     */
    fun formatPrice(): String {
        return formatCurrency(amount = this.getBasePrice(), localeLanguage = this.localeLanguage, currency = this.currency)
    }
}
