/*
 * Treats the item's base price as a percentage of the value of the items kept by
 * filterSessionAndAddOns. That value is each item's ticketNumber times its basePrice, summed. The
 * item's surcharge rate is returned unchanged.
 */
package app.pricing

import booking2.ItemToPurchase
import booking2.filterSessionAndAddOns
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties

class PercentageOverBasePriceUseCaseImpl : PercentageOverBasePriceUseCase {

    override fun calculatePrice(
        itemToPurchase: ItemToPurchaseProperties,
        items: List<ItemToPurchase<*>>
    ):   Pair<Double, Double> {
        var totalPrice = 0.0

        for (item in items.filterSessionAndAddOns()) {
            totalPrice += (item.ticketNumber * item.item.basePrice)
        }
        // Example: base 10 over one item with 2 tickets at 30.0 gives 0.1 × 60.0 = 6.0. An empty
        // filtered list gives 0.0.
        return ((itemToPurchase.basePrice / 100) * totalPrice) to
            itemToPurchase.surchargeRate.toDouble()
    }

    companion object
}
