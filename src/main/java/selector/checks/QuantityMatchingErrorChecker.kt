/*
 * Builds a fresh map of quantity-matching failures for a selection, keyed by item id.
 * checkQuantityMatching visits each item that carries a QuantityMatchingRule and asks the
 * ItemQuantityCalculator for a count against the other items; checkRule then picks the comparison
 * from the rule's strategy. Passing items get no entry.
 */
package selector.checks

import booking2.ItemToPurchase
import cart.quantity.ItemQuantityCalculator
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule

class QuantityMatchingErrorChecker(
    private val getMatchingSessionTypeTickets: ItemQuantityCalculator
) {

    private fun checkExactQuantity(
        item: ItemToPurchase<ItemToPurchaseProperties>,
        rule: QuantityMatchingRule,
        count: Int,
        ruleCheckers: MutableMap<String, RuleChecker>
    ) {
        // With a count of 3, only 0 or 3 pass; any other selected number records the rule's
        // failure message.
        if (item.ticketNumber != 0 && item.ticketNumber != count) {
            ruleCheckers[item.item.itemId] = RuleChecker(
                hasValidatedRules = false,
                errorMessage = rule.messageOnFailure
            )
        }
    }

    private fun checkQuantityRange(
        item: ItemToPurchase<ItemToPurchaseProperties>,
        rule: QuantityMatchingRule,
        count: Int,
        ruleCheckers: MutableMap<String, RuleChecker>
    ) {
        // With a count of 3, any number from 0 to 3 passes; a negative number or more than 3
        // fails.
        if (item.ticketNumber < 0 || item.ticketNumber > count) {
            ruleCheckers[item.item.itemId] = RuleChecker(
                hasValidatedRules = false,
                errorMessage = rule.messageOnFailure
            )
        }
    }

    private fun checkRule(
        item: ItemToPurchase<ItemToPurchaseProperties>,
        itemsWitoutActualItem: List<ItemToPurchase<ItemToPurchaseProperties>>,
        rule: QuantityMatchingRule,
        ruleCheckers: MutableMap<String, RuleChecker>
    ) {
        val count = getMatchingSessionTypeTickets.countMatchingQuantity(item.item, itemsWitoutActualItem)

        // Strategies other than FULL_RANGE and BOUNDS leave the item unchecked.
        when (rule.selectionStrategy) {
            QuantityMatchingRule.Strategy.FULL_RANGE -> {
                checkQuantityRange(item, rule, count, ruleCheckers)
            }
            QuantityMatchingRule.Strategy.BOUNDS -> {
                checkExactQuantity(item, rule, count, ruleCheckers)
            }
            else -> Unit
        }
    }

    fun checkQuantityMatching(
        itemList: List<ItemToPurchase<ItemToPurchaseProperties>>
    ): Map<String, RuleChecker> {
        val ruleCheckers: MutableMap<String, RuleChecker> = mutableMapOf()

        itemList.forEach { eachItem ->
            val rule = eachItem.item.quantityMatchingRule

            // The other items are found by wrapper identity, so distinct wrappers of the same item
            // still count toward the match.
            rule?.let { safeRule ->
                val itemsWitoutActualItem = itemList.filter { it !== eachItem }
                checkRule(eachItem, itemsWitoutActualItem, safeRule, ruleCheckers)
            }
        }

        return ruleCheckers
    }
}
