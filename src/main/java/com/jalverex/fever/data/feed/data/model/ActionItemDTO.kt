/*
 * Models the actions a feed item can trigger as a sealed set of Moshi-annotated DTOs: a search
 * with optional query and sort, a plan detail keyed by a numeric plan id, or an unknown fallback.
 */
package com.jalverex.fever.data.feed.data.model

import com.squareup.moshi.Json

internal sealed class ActionItemDTO(@Json(name = "type") private val type: ActionType) {

    data class Search(
        @Json(name = "parameters") val params: ParamsDTO
    ) : ActionItemDTO(type = ActionType.SEARCH) {

        data class ParamsDTO(
            @Json(name = "query") val query: String?,
            @Json(name = "sort") val sort: String?
        )
    }

    data class PlanDetail(
        @Json(name = "plan_id") val planId: Long
    ) : ActionItemDTO(type = ActionType.PLAN_DETAIL)

    data object Unknown : ActionItemDTO(type = ActionType.UNKNOWN)

    /**
     * Each constant carries the same wire string both in its Json name and in its value.
     */
    internal enum class ActionType(val value: String) {
        @Json(name = "plan_detail") PLAN_DETAIL("plan_detail"),
        @Json(name = "search") SEARCH("search"),
        @Json(name = "unknown") UNKNOWN("unknown"),
    }
}
