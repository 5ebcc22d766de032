/*
 * One item type an add-on rule needs, bounded by min and max.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

data class AddOnNeededItemTypes(
    val type: String = "generic",
    val min: Int = 1,
    val max: Int = 1,
    val ruleErrorMessage: String? = null,
)
