/*
 * Models one add-on offered with a selection: identity, label and description, category, pricing
 * mode, price and currency, enabled state, auto-selection flag, and optional rules and view
 * settings built from the other types in this package. It is a plain class whose hand-written
 * equals, hashCode and toString cover all nineteen constructor properties in the same order, so
 * instances with equal values compare equal and hash alike, but it has no copy function.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType

/**
 * Eleven properties must be passed; the other eight have defaults, among them per-ticket pricing,
 * no cart item id, an empty shared availability list and a zero surcharge.
 */
class AddOn(
    val uuid: String,
    val id: Long,
    val label: String,
    val description: String,
    val category: Category,
    val pricingType: PricingType = PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET,
    val price: Double,
    val currency: String,
    val purchasableState: PurchasableState,
    val shouldBeAutomaticallySelected: Boolean,
    val rule: AddOnRule?,
    val viewConfiguration: ViewConfiguration,
    val itemType: String = "",
    val cartItemId: Long? = null,
    val sessionSelectorGroupHash: String? = null,
    val sharedAvailabilityRule: List<SelectorItemType> = listOf(),
    val surchargePerTicket: Float = 0F,
    val requiresPriceBreakdown: Boolean = false,
    val quantityMatchingRule: QuantityMatchingRule? = null,
) {

    enum class Category {
        GENERIC, PREMIUM_REFUND_POLICY, DONATION, SESSION_AS_ADD_ON
    }

    enum class PricingType {
        FIXED_AMOUNT, FIXED_AMOUNT_PER_INDIVIDUAL_TICKET, PERCENTAGE_OVER_BASE_PRICE, FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES
    }

    enum class PurchasableState {
        ENABLED, DISABLED
    }


    /**
     * Checks every property in declaration order and returns false at the first mismatch; a new
     * property must also be added to hashCode and toString, or instances differing only in it will
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddOn) return false

        if (uuid != other.uuid) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (category != other.category) return false
        if (pricingType != other.pricingType) return false
        // Using compareTo instead of == makes two NaN prices equal and 0.0 unequal to -0.0, which
        // matches what Double.hashCode gives below.
        if (price.compareTo(other.price) != 0) return false
        if (currency != other.currency) return false
        if (purchasableState != other.purchasableState) return false
        if (shouldBeAutomaticallySelected != other.shouldBeAutomaticallySelected) return false
        if (rule != other.rule) return false
        if (viewConfiguration != other.viewConfiguration) return false
        if (itemType != other.itemType) return false
        if (cartItemId != other.cartItemId) return false
        if (sessionSelectorGroupHash != other.sessionSelectorGroupHash) return false
        // List equality is element by element, so the same item types in another order compare
        // unequal.
        if (sharedAvailabilityRule != other.sharedAvailabilityRule) return false
        if (surchargePerTicket.compareTo(other.surchargePerTicket) != 0) return false
        if (requiresPriceBreakdown != other.requiresPriceBreakdown) return false
        if (quantityMatchingRule != other.quantityMatchingRule) return false

        return true
    }

    /**
     * Folds each property in with factor 31, nulls adding 0 and Booleans 1 or 0; with just two
     * values a and b this gives 31 * a.hashCode() + b.hashCode(), and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + pricingType.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + purchasableState.hashCode()
        result = 31 * result + (if (shouldBeAutomaticallySelected) 1 else 0)
        result = 31 * result + (rule?.hashCode() ?: 0)
        result = 31 * result + viewConfiguration.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + (cartItemId?.hashCode() ?: 0)
        result = 31 * result + (sessionSelectorGroupHash?.hashCode() ?: 0)
        result = 31 * result + sharedAvailabilityRule.hashCode()
        result = 31 * result + surchargePerTicket.hashCode()
        result = 31 * result + (if (requiresPriceBreakdown) 1 else 0)
        result = 31 * result + (quantityMatchingRule?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested rule and view values print through their own toString.
     */
    override fun toString(): String {
        return "AddOn(uuid=$uuid, id=$id, label=$label, description=$description, category=$category, pricingType=$pricingType, price=$price, currency=$currency, purchasableState=$purchasableState, shouldBeAutomaticallySelected=$shouldBeAutomaticallySelected, rule=$rule, viewConfiguration=$viewConfiguration, itemType=$itemType, cartItemId=$cartItemId, sessionSelectorGroupHash=$sessionSelectorGroupHash, sharedAvailabilityRule=$sharedAvailabilityRule, surchargePerTicket=$surchargePerTicket, requiresPriceBreakdown=$requiresPriceBreakdown, quantityMatchingRule=$quantityMatchingRule)"
    }
}
