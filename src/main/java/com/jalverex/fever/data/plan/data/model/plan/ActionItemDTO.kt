/*
 * Describes the payload forms of an action: open a plan by id, run a search with optional
 * parameters, or an unknown action. Each subclass fixes its type tag through the superclass
 * constructor, and the nested enums list the JSON strings accepted for the tag and the date
 * filter.
 */
package com.jalverex.fever.data.plan.data.model.plan

import com.squareup.moshi.Json

sealed class ActionItemDTO(@Json(name = "type") private val type: TypeDTO) {
    data class PlanDetail(
        @Json(name = "plan_id") val planId: Long
    ) : ActionItemDTO(type = TypeDTO.PLAN_DETAIL)

    data class Search(
        @Json(name = "parameters") val params: ParamsDTO
    ) : ActionItemDTO(type = TypeDTO.SEARCH) {

        /**
         * Every search parameter is nullable, so any of them may be absent from the payload.
         */
        data class ParamsDTO(
            @Json(name = "query") val query: String?,
            @Json(name = "sort") val sort: String?,
            @Json(name = "category_id") val categoryId: String?,
            @Json(name = "date_filter") val dateFilter: DateFilterTypeDTO?,
            @Json(name = "city_code") val cityCode: String?
        )
    }

    /**
     * A single shared instance, so it can be matched without an is check.
     */
    data object Unknown : ActionItemDTO(type = TypeDTO.UNKNOWN)

    enum class TypeDTO(val value: String) {
        @Json(name = "plan_detail")
        PLAN_DETAIL("plan_detail"),

        @Json(name = "search")
        SEARCH("search"),

        @Json(name = "unknown")
        UNKNOWN("unknown")
    }

    enum class DateFilterTypeDTO(private val value: String) {
        @Json(name = "all")
        ALL("all"),

        @Json(name = "today")
        TODAY("today"),

        @Json(name = "tomorrow")
        TOMORROW("tomorrow")
    }
}
