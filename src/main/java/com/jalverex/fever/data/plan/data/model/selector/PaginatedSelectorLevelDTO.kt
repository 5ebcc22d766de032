package com.jalverex.fever.data.plan.data.model.selector

import com.jalverex.fever.data.plan.data.model.selector.addon.PlanAddOnDTO

import dq0.g_2

/**
 * The level is required while next and addOns may be absent; addOns groups add-on lists by a
 * string key.
 */
data class PaginatedSelectorLevelDTO(
    @g_2(name = "next") val next: NextDTO?,
    @g_2(name = "level") val level: SelectorLevelDTO<*>,
    @g_2(name = "add_ons") val addOns: Map<String, List<PlanAddOnDTO>>?
)
