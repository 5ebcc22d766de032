/*
 * Common contract for pricing one item against the list of items being bought.
 */
package app.pricing

import booking2.ItemToPurchase

interface PriceCalculator {
    fun calculatePrice(itemToPurchase: ItemToPurchase<*>, items: List<ItemToPurchase<*>>): Pair<Double, Double>
}
