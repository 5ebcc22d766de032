/*
 * Station record from the plan detail JSON, turned into the domain MetroStation with its numeric
 * id rendered as a string.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.squareup.moshi.Json

data class PlanDetailMetroStationDTO(
    @Json(name = "id")
    val id: Long,
    @Json(name = "images")
    val images: List<String>,
    @Json(name = "name")
    val name: String,
){

    fun toMetroStation() =
        MetroStation(
            id = id.toString(),
            name = name,
            images = images,
        )
}
