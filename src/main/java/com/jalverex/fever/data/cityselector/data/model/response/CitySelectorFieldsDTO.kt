package com.jalverex.fever.data.cityselector.data.model.response

import dq0.g_2
import model.ResultGroup

data class CitySelectorFieldsDTO(
    @g_2(name = "name")
    val name: String,
    @g_2(name = "uses_location")
    val usesLocation: Boolean,
    @g_2(name = "count")
    val count: Int,
    @g_2(name = "results")
    val results: List<CitySelectorCityDTO>,
) {
    /**
     * Maps one result group, converting every city in order; an empty results list gives an empty
     * group.
     */
    fun toFieldsModel() = ResultGroup(
        name = name,
        usesLocation = usesLocation,
        count = count,
        results = results.map { it.toCityModel() }
    )
}
