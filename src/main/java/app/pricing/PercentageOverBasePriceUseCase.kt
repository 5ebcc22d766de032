/*
 * Contract returning a price and surcharge pair for one item, given the list of items being
 * bought.
 */
package app.pricing

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties

interface PercentageOverBasePriceUseCase {
    fun calculatePrice(
        itemToPurchase: ItemToPurchaseProperties,
        items: List<ItemToPurchase<*>>
    ):   Pair<Double, Double>
}
