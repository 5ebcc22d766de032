/*
 * Converts a nullable quantity matching rule DTO into the domain rule, or returns null when the
 * DTO is null.
 */
package plan.mapper

import com.jalverex.fever.data.plan.data.model.selector.addon.QuantityMatchingRuleDTO
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule

internal fun QuantityMatchingRuleDTO?.toQuantityMatchingRule(): QuantityMatchingRule? {
    val quantityMatchingRuleDtO = this ?: return null

    // Any strategy other than FULL_RANGE or BOUNDS drops the whole rule rather than falling back
    // to a default.
    val strategy = when (quantityMatchingRuleDtO.selectionStrategy) {
        QuantityMatchingRuleDTO.Strategy.FULL_RANGE -> QuantityMatchingRule.Strategy.FULL_RANGE
        QuantityMatchingRuleDTO.Strategy.BOUNDS -> QuantityMatchingRule.Strategy.BOUNDS
        else -> return null
    }

    // Fields are passed by position, so their order must match the QuantityMatchingRule
    // constructor.
    return QuantityMatchingRule(
        quantityMatchingRuleDtO.messageOnFailure,
        quantityMatchingRuleDtO.types,
        strategy,
        quantityMatchingRuleDtO.selectionUpperBoundFactor,
        quantityMatchingRuleDtO.shouldDisplayPriceLabelPerTicket
    )
}
