/*
 * Runs the selection checks in a fixed order and merges them into one response. Dependency
 * failures stop the run. Otherwise the shared availability check may mark the items of its failing
 * type. When the quantity-matching feature is enabled and no type error was reported, the
 * quantity-matching map replaces the accumulated one.
 */
package selector.checks

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import app.planselector.PlanRepository

class SelectorErrorChecker(
    private val selectorQuantityMatchingRulesFeatureChecker: PlanRepository,
    private val checkDependencyErrors: DependencyErrorChecker,
    private val checkSharedAvailabilityError: SharedAvailabilityChecker,
    private val checkQuantityMatchingErrors: QuantityMatchingErrorChecker
) : SelectionErrorChecker {

    private fun markErroredItems(
        itemList: List<ItemToPurchase<ItemToPurchaseProperties>>,
        itemError: SharedAvailabilityChecker.Response,
        errorResultMap: MutableMap<String, RuleChecker>
    ) {
        // Only items with tickets selected and an itemType equal to the failing type are marked;
        // an item that matches several times still ends up marked once.
        itemList.forEach { itemToPurchase ->
            itemToPurchase.item.itemTypes.forEach { selectorItem ->
                if (itemToPurchase.ticketNumber > 0 && itemError.type == selectorItem.type) {
                    addItemError(errorResultMap, itemToPurchase)
                }
            }
        }
    }

    private fun addItemError(
        errorResultMap: MutableMap<String, RuleChecker>,
        itemToPurchase: ItemToPurchase<ItemToPurchaseProperties>
    ) {
        // Flips an existing entry in place rather than replacing it, so its error message is kept.
        if (errorResultMap.containsKey(itemToPurchase.item.itemId)) {
            errorResultMap[itemToPurchase.item.itemId]?.hasValidatedRules = false
        } else {
            errorResultMap[itemToPurchase.item.itemId] = RuleChecker(
                false
            )
        }
    }

    override fun checkItems(
        items: List<ItemToPurchase<ItemToPurchaseProperties>>
    ): SelectionErrorChecker.Response {
        if (items.isEmpty()) return SelectionErrorChecker.Response("", "", emptyMap())

        // Copied because DependencyErrorChecker clears and reuses the map it returns.
        val responseResult = checkDependencyErrors.checkAll(items).toMutableMap()
        val failedCheckers = responseResult.filter { !it.value.hasValidatedRules }

        if (failedCheckers.isNotEmpty()) {
            return SelectionErrorChecker.Response("", "", responseResult)
        }

        val itemError = checkSharedAvailabilityError.findError(items)
        if (itemError.type.isNotEmpty()) {
            markErroredItems(items, itemError, responseResult)
        }
        val errorResult = responseResult.filter { !it.value.hasValidatedRules }

        // If the availability error matched no selected item, the type and message stay blank.
        val (errorType, errorMessage) = if (errorResult.isNotEmpty()) {
            itemError.type to itemError.errorMessage
        } else {
            "" to ""
        }

        // In this branch the dependency and availability entries are dropped from the response.
        return if (selectorQuantityMatchingRulesFeatureChecker.isEnabled() && errorType.isEmpty()) {
            SelectionErrorChecker.Response(
                errorType = "",
                selectorErrorMessage = "",
                errorRuleMap = checkQuantityMatchingErrors.checkQuantityMatching(items)
            )
        } else {
            SelectionErrorChecker.Response(
                errorType = errorType,
                selectorErrorMessage = errorMessage,
                errorRuleMap = responseResult
            )
        }
    }
}
