/*
 * Checks per-type minimums and maximums that are shared across all items of a selection. findError
 * clears three maps it keeps as fields. For each item and each of its itemTypes, it subtracts the
 * tickets from the type's remaining minimum and adds them to the type's used total, returning at
 * once when a total passes that type's max. Afterwards it reports the first type whose minimum is
 * still unmet.
 */
package selector.checks

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType

class SharedAvailabilityChecker {

    data class Response(val type: String, val errorMessage: String)

    private val remainingByType = mutableMapOf<String, Int>()
    private val usedByType = mutableMapOf<String, Int>()
    private val messageByType = mutableMapOf<String, String>()

    private fun accumulateUsed(
        type: SelectorItemType,
        item: ItemToPurchase<ItemToPurchaseProperties>
    ): Int {
        val used = usedByType.getOrDefault(type.type, 0) + item.ticketNumber
        usedByType[type.type] = used
        return used
    }

    private fun reserveQuantity(
        type: SelectorItemType,
        item: ItemToPurchase<ItemToPurchaseProperties>
    ) {
        // The remaining minimum is seeded from the first item's min for that type. Example: min 2
        // with items of 1 and 3 tickets ends at -2 and passes; a type whose items all have 0
        // tickets keeps 2 and fails.
        val reservedQuantity = remainingByType.getOrDefault(
            type.type,
            type.min
        ) - item.ticketNumber
        remainingByType[type.type] = reservedQuantity
    }

    fun findError(items: List<ItemToPurchase<ItemToPurchaseProperties>>): Response {
        remainingByType.clear()
        usedByType.clear()
        messageByType.clear()

        for (eachItem in items) {
            for (selectorItemType in eachItem.item.itemTypes) {
                messageByType[selectorItemType.type] = selectorItemType.messageOnFailure

                reserveQuantity(selectorItemType, eachItem)

                val used = accumulateUsed(selectorItemType, eachItem)

                if (used > selectorItemType.max) {
                    return Response(
                        type = selectorItemType.type,
                        errorMessage = selectorItemType.messageOnFailure
                    )
                }
            }
        }

        // Find if some type of ticket selected is missing
        for ((type, quantity) in remainingByType) {
            if (quantity > 0) {
                return Response(
                    type,
                    messageByType[type].orEmpty()
                )
            }
        }
        return Response("", "")
    }
}
