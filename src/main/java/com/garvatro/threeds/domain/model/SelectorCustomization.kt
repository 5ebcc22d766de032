package com.garvatro.threeds.domain.model

/**
 * Customizes the single and multi select entries: the selector's tint and the option labels.
 */
data class SelectorCustomization(
    var selectorColor: Int? = null,
    val label: TextStyleCustomization = TextStyleCustomization(),
)
