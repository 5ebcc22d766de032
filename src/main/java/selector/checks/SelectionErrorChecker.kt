/*
 * Declares the contract for validating a whole selection, returning an error type, a message and
 * per-item RuleChecker results keyed by item id.
 */
package selector.checks

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker

interface SelectionErrorChecker {

    data class Response(
        val errorType: String,
        val selectorErrorMessage: String,
        val errorRuleMap: Map<String, RuleChecker>
    )

    fun checkItems(items: List<ItemToPurchase<ItemToPurchaseProperties>>): Response
}
