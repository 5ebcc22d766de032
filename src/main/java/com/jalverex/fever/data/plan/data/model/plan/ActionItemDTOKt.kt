/*
 * Converts action payloads into domain actions, translating search parameters field by field.
 */
package com.jalverex.fever.data.plan.data.model.plan

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import app.search3.DatePreset

/**
 * A missing query becomes an empty string, while sort, category and city stay null when absent.
 */
internal fun ActionItemDTO.Search.ParamsDTO.toSearchParams(): ActionItem.Search.Params {
    return ActionItem.Search.Params(
        query = query.orEmpty(),
        sort = sort,
        categoryId = categoryId,
        dateFilter = when (dateFilter) {
            // A missing date filter stays null rather than defaulting to AllDates.
            null -> null
            ActionItemDTO.DateFilterTypeDTO.ALL -> DatePreset.AllDates
            ActionItemDTO.DateFilterTypeDTO.TODAY -> DatePreset.Today
            ActionItemDTO.DateFilterTypeDTO.TOMORROW -> DatePreset.Tomorrow
        },
        cityCode = cityCode
    )
}

/**
 * Returns null only for Unknown; with no else branch, any new subclass fails to compile until it
 * is mapped here.
 */
internal fun ActionItemDTO.toActionItem(): ActionItem? {
    return when (this) {
        is ActionItemDTO.PlanDetail -> ActionItem.PlanDetail(
            planId = planId
        )
        ActionItemDTO.Unknown -> null
        is ActionItemDTO.Search -> ActionItem.Search(
            params = params.toSearchParams()
        )
    }
}
