package cart.quantity

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import booking2.ItemToPurchase

class ItemQuantityCalculator {

    /**
     * Counts the matching quantity of a specific item iterating through all selected items
     * @param itemToPurchase item whose quantity matching rule is applied
     * @param itemList List of ItemToPurchase
     * @return Int value
     */
    fun countMatchingQuantity(
        itemToPurchase: ItemToPurchaseProperties,
        itemList: List<ItemToPurchase<*>>
    ): Int {
        var sum = 0
        val matchingRule = itemToPurchase.quantityMatchingRule

        if (itemList.isNotEmpty() && matchingRule != null && matchingRule.types.isNotEmpty()) {
            // The item itself is excluded so its own tickets never count toward its bound.
            itemList.filter { it.item.id != itemToPurchase.id }
                .forEach {
                    // Matches on display name, not id, against the rule's types.
                    if (matchingRule.types.contains(it.item.displayName)) {
                        sum += it.ticketNumber
                    }
                }

            // The product is truncated toward zero, e.g. 3 tickets times factor 1.5 gives 4.
            return (sum * matchingRule.selectionUpperBoundFactor).toInt()
        }
        // With an empty list, no rule or no types, the result is 0.
        return 0
    }
}
