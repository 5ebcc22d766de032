/*
 * Decides, for each item in a selection, whether its dependency rule is met by the quantities
 * selected on the other items, and records failures as RuleChecker entries keyed by item id.
 * checkAll drives the work: it clears the shared ruleCheckers map, runs check on each item against
 * the list without that item, and turns each SOLD_OUT or NEEDED_TYPE_ERROR result into an entry
 * through putRuleChecker. The map it returns is the same instance the next checkAll clears, so
 * callers that keep it need a copy.
 */
package selector.checks

import booking2.ItemToPurchase
import booking2.allItemsLocked
import booking2.isSelectionLocked
import com.jalverex.fever.data.plan.domain.model.selector.NeededItemTypes
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import selector.checks.DependencyErrorChecker.DependencyError.ERROR_NOT_FOUND
import selector.checks.DependencyErrorChecker.DependencyError.NEEDED_TYPE_ERROR
import selector.checks.DependencyErrorChecker.DependencyError.SOLD_OUT

class DependencyErrorChecker {

    /**
     * Keyed by itemId, so items that share an id overwrite each other's entry; items that pass get
     * no entry at all.
     */
    private val ruleCheckers: MutableMap<String, RuleChecker> = mutableMapOf()

    private fun checkNeededItemTypes(
        itemSelected: ItemToPurchase<*>,
        items: List<ItemToPurchase<*>>,
        neededItemsType: List<NeededItemTypes>
    ): DependencyError {
        // Only types that keep at least one unlocked item get a total; if every needed type is
        // fully locked the map stays empty and the method returns NEEDED_TYPE_ERROR.
        val itemTypeSellableTotalMap = mutableMapOf<String, Int>()

        // Total selected tickets per needed type, skipping types whose items are all locked
        neededItemsType.forEach { needed ->
            val eachItem = items.filter {
                it.item.displayName == needed.type
            }
            if (!eachItem.allItemsLocked()) {
                var sum = 0
                eachItem.forEach {
                    sum += it.ticketNumber
                }
                itemTypeSellableTotalMap[needed.type] = sum
            }
        }

        // Starts as failed and flips on the first needed type whose total fits its bounds, so one
        // satisfied type is enough. Example: minQuantity 1, maxQuantity 2, 3 tickets selected and
        // isIncreasedBySelectedQuantity set gives bounds 3..6, and a total of 4 passes.
        var error = NEEDED_TYPE_ERROR
        itemTypeSellableTotalMap.forEach { (validTypeName, totalSelected) ->

            val needed = itemSelected.item.rule?.neededItemTypes
                ?.firstOrNull { it.type == validTypeName }

            needed?.let { neededType ->
                val minQuantity = (itemSelected.item.rule?.run {
                    if (isIncreasedBySelectedQuantity)
                        neededType.minQuantity.toLong() * itemSelected.ticketNumber
                    else
                        neededType.minQuantity.toLong()
                } ?: neededType.minQuantity.toLong())
                // Unlike the minimum, the maximum always scales with the selected ticket count.
                val maxQuantity = neededType.maxQuantity.toLong() * itemSelected.ticketNumber

                if (minQuantity <= totalSelected && totalSelected <= maxQuantity) {
                    error = ERROR_NOT_FOUND
                }
            }
        }

        return error
    }

    private fun findPresentNeededTypes(
        itemSelected: ItemToPurchase<*>,
        items: List<ItemToPurchase<*>>
    ): List<NeededItemTypes> = itemSelected.item.rule
        ?.neededItemTypes
        ?.filter { needed ->
            items.map { it.item.displayName }.contains(needed.type)
        } ?: emptyList()

    private fun markSoldOut(item: ItemToPurchase<*>) {
        // Records a passing checker with no message, so SelectorErrorChecker does not count a
        // locked item as failed.
        putRuleChecker(item, true, null)
    }

    fun markNeededTypeError(item: ItemToPurchase<*>) {
        putRuleChecker(
            item = item,
            hasValidatedRules = false,
            message = item.item.rule?.messageOnFailure
        )
    }

    fun putRuleChecker(
        item: ItemToPurchase<*>,
        hasValidatedRules: Boolean,
        message: String?
    ) {
        ruleCheckers[item.item.itemId] =
            RuleChecker(
                hasValidatedRules = hasValidatedRules,
                errorMessage = message
            )
    }

    fun check(
        itemSelected: ItemToPurchase<*>,
        items: List<ItemToPurchase<*>>
    ): DependencyError {

        val neededItemTypes = mutableListOf<NeededItemTypes>()
        val result = when {
            itemSelected.isSelectionLocked() ->
                SOLD_OUT
            itemSelected.item.rule == null ->
                ERROR_NOT_FOUND
            else -> {
                // The chain yields null when no needed type appears among the other items or
                // nothing is selected; then a positive ticket count with no dependency present
                // fails, and a zero or negative count passes.
                findPresentNeededTypes(
                    itemSelected = itemSelected,
                    items = items
                ).also { typesFound -> neededItemTypes.addAll(typesFound) }
                    .takeIf { it.isNotEmpty() }
                    ?.takeIf { itemSelected.ticketNumber != 0 }
                    ?.let {
                        checkNeededItemTypes(
                            itemSelected = itemSelected,
                            items = items,
                            neededItemsType = neededItemTypes
                        )
                    } ?: if (itemSelected.ticketNumber > 0) {
                        NEEDED_TYPE_ERROR
                    } else {
                        ERROR_NOT_FOUND
                    }
            }
        }

        return result
    }

    fun withoutItem(
        itemSelected: ItemToPurchase<*>,
        items: List<ItemToPurchase<*>>
    ): List<ItemToPurchase<*>> {
        return items.filter {
            // Compares item references, so every entry wrapping the same item object is dropped,
            // not just the one being checked.
            itemSelected.item !== it.item
        }
    }

    fun checkAll(items: List<ItemToPurchase<*>>): Map<String, RuleChecker> {
        ruleCheckers.clear()

        items.forEach { eachItem ->
            val afterRemovingActualItem = withoutItem(eachItem, items)

            check(eachItem, afterRemovingActualItem)
                .also { response ->
                    when (response) {
                        SOLD_OUT -> markSoldOut(eachItem)
                        NEEDED_TYPE_ERROR -> markNeededTypeError(eachItem)
                        else -> Unit
                    }
                }
        }

        return ruleCheckers
    }

    enum class DependencyError {
        SOLD_OUT,
        NEEDED_TYPE_ERROR,
        ERROR_NOT_FOUND;
    }
}
