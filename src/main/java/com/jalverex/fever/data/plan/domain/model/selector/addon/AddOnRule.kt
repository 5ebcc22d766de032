/*
 * Add-on rule listing needed item types and a failure message; by default the list is empty.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

data class AddOnRule(
    val messageOnFailure: String? = null,
    val neededItemTypes: List<AddOnNeededItemTypes> = listOf(),
    val isIncreasedBySelectedQuantity: Boolean = false,
)
