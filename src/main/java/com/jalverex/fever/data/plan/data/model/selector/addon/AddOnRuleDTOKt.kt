/*
 * Converts an add-on rule DTO into its domain rule, also mapping each nested needed item type.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOnRule

fun AddOnRuleDTO.toAddOnRule(): AddOnRule {
    // Order is kept, and an empty list maps to an empty list.
    val neededItemTypes = neededItemTypes.map { it.toAddOnNeededItemTypes() }
    return AddOnRule(
        messageOnFailure = messageOnFailure,
        neededItemTypes = neededItemTypes,
        isIncreasedBySelectedQuantity = isIncreasedBySelectedQuantity
    )
}
