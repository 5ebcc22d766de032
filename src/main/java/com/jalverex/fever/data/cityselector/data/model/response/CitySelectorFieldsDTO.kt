/*
 * Moshi model of one named group of city results, converted into a ResultGroup for the domain
 * layer.
 */
package com.jalverex.fever.data.cityselector.data.model.response

import com.squareup.moshi.Json
import model.ResultGroup

data class CitySelectorFieldsDTO(
    @Json(name = "name")
    val name: String,
    @Json(name = "uses_location")
    val usesLocation: Boolean,
    @Json(name = "count")
    val count: Int,
    @Json(name = "results")
    val results: List<CitySelectorCityDTO>,
) {
    /**
     * Keeps the order of the results, and count comes from the JSON rather than from results.size.
     */
    fun toFieldsModel() = ResultGroup(
        name = name,
        usesLocation = usesLocation,
        count = count,
        results = results.map { it.toCityModel() }
    )
}
