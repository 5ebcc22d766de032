package cart.quantity

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import booking2.ItemToPurchase

class QuantityRuleApplierImpl(
    private val getMatchingSessionTypeTickets: ItemQuantityCalculator
) : QuantityRuleApplier {

    /**
     * Checks if ticket stepper bounds apply a given quantity matching rule
     * When rule is applied then set maximum value of allowed range
     * to quantity given by quantity matching rule
     */
    private fun applyStepperBounds(
        selectedItem: ItemToPurchase<ItemToPurchaseProperties>,
        itemList: List<ItemToPurchase<ItemToPurchaseProperties>>
    ) {
        val rule = selectedItem.item.quantityMatchingRule

        if (rule != null && !rule.types.isNullOrEmpty()) {
            // Only stepper items with the bounds strategy get their maximum changed.
            if (rule.selectionStrategy == QuantityMatchingRule.Strategy.BOUNDS && selectedItem.item.viewConfiguration.type == ViewConfiguration.Type.STEPPER) {
                val res = getMatchingSessionTypeTickets.countMatchingQuantity(selectedItem.item, itemList)

                // If the item has no allowed range, nothing is changed.
                selectedItem.item.viewConfiguration.allowedRange?.apply {
                    max = res
                }
            }
        }
    }

    /**
     * Checks if toggles bounds apply a given quantity matching rule
     * When rule is applied then set ticket number to quantity
     * given by quantity matching rule
     */
    private fun applyToggleBounds(
        selectedItem: ItemToPurchase<ItemToPurchaseProperties>,
        itemList: List<ItemToPurchase<ItemToPurchaseProperties>>
    ) {
        val rule = selectedItem.item.quantityMatchingRule

        if (rule != null && !rule.types.isNullOrEmpty()) {
            // Toggles that are not selected, with a ticket number of 0 or less, are left
            // unchanged.
            val isToggleRuleAndTicketNumberNonZero =
                rule.selectionStrategy == QuantityMatchingRule.Strategy.BOUNDS && selectedItem.item.viewConfiguration.type == ViewConfiguration.Type.TOGGLE && selectedItem.ticketNumber > 0

            if (isToggleRuleAndTicketNumberNonZero) {
                val res = getMatchingSessionTypeTickets.countMatchingQuantity(selectedItem.item, itemList)
                // A zero count keeps the current ticket number instead of clearing the toggle.
                if (res == 0) return
                // Sets the correct ticket number count based on the given quantity matching rule count.
                selectedItem.ticketNumber = res
            }
        }
    }

    override fun apply(itemList: List<ItemToPurchase<ItemToPurchaseProperties>>) {
        itemList.forEach {
            // Toggle counts are updated first, so later items in the same pass count the new
            // ticket numbers.
            applyToggleBounds(it, itemList)
            applyStepperBounds(it, itemList)
        }
    }
}
