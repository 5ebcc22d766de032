/*
 * Bundles a selector level of any type parameter with an optional Next and optional add-on lists
 * keyed by string.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn

data class PaginatedSelectorLevel(
    val next: Next?,
    val level: SelectorLevel<*>,
    val addOns: Map<String, List<AddOn>>?,
)
