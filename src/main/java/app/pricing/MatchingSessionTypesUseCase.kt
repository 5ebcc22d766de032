/*
 * Prices an item per ticket that matches its quantityMatchingRule types. ItemQuantityCalculator
 * supplies that count, and both the base price and the surcharge rate are multiplied by it.
 */
package app.pricing

import booking2.ItemToPurchase
import cart.quantity.ItemQuantityCalculator
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties

class MatchingSessionTypesUseCase(
    getMatchingSessionTypeTickets: ItemQuantityCalculator
) {

    private val matchingSessionTickets = getMatchingSessionTypeTickets

    fun calculatePrice(
        itemToPurchase: ItemToPurchaseProperties,
        itemList: List<ItemToPurchase<*>>
    ): Pair<Double, Double> {
        val quantityMatchingRule = itemToPurchase.quantityMatchingRule

        // An empty list, a missing rule or a rule with no types yields 0.0 for both values, and
        // the calculator is never called.
        return if (itemList.isEmpty() || quantityMatchingRule == null || quantityMatchingRule.types.isEmpty()) {
            0.0 to 0.0
        } else {
            // Example: 3 matching tickets, base 4.0 and surcharge rate 2 give 12.0 and 6.0.
            val totalAttendees = matchingSessionTickets.countMatchingQuantity(itemToPurchase, itemList)
            (itemToPurchase.basePrice * totalAttendees) to
                (totalAttendees * itemToPurchase.surchargeRate).toDouble()
        }
    }
}
