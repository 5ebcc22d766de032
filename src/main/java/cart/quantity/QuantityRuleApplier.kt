/*
 * Contract for applying quantity rules across a whole list of items to purchase.
 */
package cart.quantity

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import booking2.ItemToPurchase

interface QuantityRuleApplier {
    fun apply(itemList: List<ItemToPurchase<ItemToPurchaseProperties>>)
}
