/*
 * Wraps one selector level with optional "next" data and add-ons grouped by string key.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.jalverex.fever.data.plan.data.model.selector.addon.PlanAddOnDTO

import com.squareup.moshi.Json

data class PaginatedSelectorLevelDTO(
    @Json(name = "next") val next: NextDTO?,
    @Json(name = "level") val level: SelectorLevelDTO<*>,
    @Json(name = "add_ons") val addOns: Map<String, List<PlanAddOnDTO>>?
)
