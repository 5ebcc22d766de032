package com.jalverex.fever.data.plan.data.model.plan

import dq0.g_2

/**
 * The type field is fixed by each subclass constructor, so it always matches the subclass.
 */
sealed class ActionItemDTO(@g_2(name = "type") private val type: TypeDTO) {
    data class PlanDetail(
        @g_2(name = "plan_id") val planId: Long
    ) : ActionItemDTO(type = TypeDTO.PLAN_DETAIL)

    data class Search(
        @g_2(name = "parameters") val params: ParamsDTO
    ) : ActionItemDTO(type = TypeDTO.SEARCH) {

        data class ParamsDTO(
            @g_2(name = "query") val query: String?,
            @g_2(name = "sort") val sort: String?,
            @g_2(name = "category_id") val categoryId: String?,
            @g_2(name = "date_filter") val dateFilter: DateFilterTypeDTO?,
            @g_2(name = "city_code") val cityCode: String?
        )
    }

    /**
     * Unknown carries no payload and converts to no domain action.
     */
    data object Unknown : ActionItemDTO(type = TypeDTO.UNKNOWN)

    /**
     * The value strings repeat the serialized names; both must change together.
     */
    enum class TypeDTO(val value: String) {
        @g_2(name = "plan_detail")
        PLAN_DETAIL("plan_detail"),

        @g_2(name = "search")
        SEARCH("search"),

        @g_2(name = "unknown")
        UNKNOWN("unknown")
    }

    /**
     * Only three date filters are modelled; each must have a DatePreset branch in toSearchParams.
     */
    enum class DateFilterTypeDTO(private val value: String) {
        @g_2(name = "all")
        ALL("all"),

        @g_2(name = "today")
        TODAY("today"),

        @g_2(name = "tomorrow")
        TOMORROW("tomorrow")
    }
}
