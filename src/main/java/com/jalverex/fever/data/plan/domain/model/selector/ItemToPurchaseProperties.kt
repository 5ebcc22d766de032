/*
 * Describes a purchasable selector item by its ids, name, group hash, pricing inputs, purchase
 * rule, item types and view configuration. basePrice and ruleChecker can be reassigned, and
 * implementers decide how setTotalPrice and priceWithSurcharges combine prices and rates.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration

interface ItemToPurchaseProperties {
    val rule: ItemToPurchaseRule?
    val discountRate: Float
    var ruleChecker: RuleChecker
    var basePrice: Double
    val displayName: String
    val groupHash: String?
    val surchargeRate: Float
    val quantityMatchingRule: QuantityMatchingRule?
    val pricingType: PricingType
    val itemTypes: List<SelectorItemType>
    fun setTotalPrice(totalPrice: Double)
    /**
     * When callers omit ticketNumber, it defaults to 1.
     */
    fun priceWithSurcharges(ticketNumber: Int = 1): Double
    val id: Long
    val itemId: String
    val viewConfiguration: ViewConfiguration
}
