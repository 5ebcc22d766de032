/*
 * Converts domain AddOn objects into AddOnUI values for the booking screens. toAddOnUi maps each
 * domain enum to its UI counterpart case by case. It converts an optional rule through
 * AddOnRuleMapper and copies the remaining fields. toAddOnUiList applies that mapping to a list,
 * after optionally dropping add-ons that carry a quantity matching rule.
 */
package booking2

import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn

/**
 * Each when is used as a value and has no else branch, so a constant added to a domain enum must
 * get a case here before this compiles.
 */
fun AddOn.toAddOnUi(): AddOnUI {
    val category = when (this.category) {
        AddOn.Category.PREMIUM_REFUND_POLICY -> AddOnUI.Category.PREMIUM_REFUND_POLICY
        AddOn.Category.GENERIC -> AddOnUI.Category.GENERIC
        AddOn.Category.DONATION -> AddOnUI.Category.DONATION
        AddOn.Category.SESSION_AS_ADD_ON -> AddOnUI.Category.SESSION_AS_ADD_ON
    }
    val pricingType = when (this.pricingType) {
        AddOn.PricingType.FIXED_AMOUNT -> PricingType.FIXED_AMOUNT
        AddOn.PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET -> PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET
        AddOn.PricingType.PERCENTAGE_OVER_BASE_PRICE -> PricingType.PERCENTAGE_OVER_BASE_PRICE
        AddOn.PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES -> PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES
    }
    val purchasableState = when (this.purchasableState) {
        AddOn.PurchasableState.ENABLED -> AddOnUI.PurchasableState.ENABLED
        AddOn.PurchasableState.DISABLED -> AddOnUI.PurchasableState.DISABLED
    }

    // localeLanguage, totalPrice, totalSurchargePerTicket and ruleChecker keep their constructor
    // defaults. A null domain rule stays null, which makes hasNoRule return true.
    // requiresPriceBreakdown becomes hasRequiredPriceBreakdown.
    return AddOnUI(
        itemId = this.uuid,
        id = this.id,
        label = this.label,
        description = this.description,
        category = category,
        pricingType = pricingType,
        price = this.price,
        currency = this.currency,
        purchasableState = purchasableState,
        shouldBeAutomaticallySelected = this.shouldBeAutomaticallySelected,
        rule = this.rule?.let { AddOnRuleMapper.toAddOnRuleUi(it) },
        viewConfiguration = this.viewConfiguration,
        itemType = this.itemType,
        cartItemId = this.cartItemId,
        sessionSelectorGroupHash = this.sessionSelectorGroupHash,
        sharedAvailabilityRule = this.sharedAvailabilityRule,
        surchargePerTicket = this.surchargePerTicket,
        hasRequiredPriceBreakdown = this.requiresPriceBreakdown,
        quantityMatchingRule = this.quantityMatchingRule
    )
}

/**
 * With the default true, every add-on passes the filter. With false, only add-ons without a
 * quantity matching rule remain, and their order is kept: for example, [A, B with rule, C] becomes
 * [A, C].
 */
fun List<AddOn>.toAddOnUiList(showQuantityMatchingRuleItems: Boolean = true): List<AddOnUI> {
    val addOnUiList = this.filter { addOn ->
        if (!showQuantityMatchingRuleItems) addOnWithoutQuantityMatchingRule(addOn) else true
    }.map { addOn -> addOn.toAddOnUi() }

    return addOnUiList
}

/**
 * True only when the add-on has no quantity matching rule.
 */
private fun addOnWithoutQuantityMatchingRule(addOn: AddOn) : Boolean {
    return addOn.quantityMatchingRule == null
}
