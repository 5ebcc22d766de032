package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import json.SerializedName2

data class PlanDetailMetroStationDTO(
    @SerializedName2(name = "id")
    val id: Long,
    @SerializedName2(name = "images")
    val images: List<String>,
    @SerializedName2(name = "name")
    val name: String,
){

    /**
     * Converts the numeric id to a string for the domain model; images are passed through as the
     * same list with no filtering.
     */
    fun toMetroStation() =
        MetroStation(
            id = id.toString(),
            name = name,
            images = images,
        )
}
