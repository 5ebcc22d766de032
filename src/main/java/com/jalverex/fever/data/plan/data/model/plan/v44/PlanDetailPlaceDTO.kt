package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import json.SerializedName2

/**
 * Wire model for a plan place; every field is required except none, so coordinates and address
 * always reach the domain model unchanged.
 */
data class PlanDetailPlaceDTO(
    @SerializedName2(name = "address")
    val address: String,
    @SerializedName2(name = "is_hidden")
    val isHidden: Boolean,
    @SerializedName2(name = "id")
    val id: Long,
    @SerializedName2(name = "latitude")
    val latitude: Double,
    @SerializedName2(name = "locale")
    val locale: String,
    @SerializedName2(name = "longitude")
    val longitude: Double,
    @SerializedName2(name = "metro_stations")
    val metroStations: List<PlanDetailMetroStationDTO>,
    @SerializedName2(name = "name")
    val name: String,
) {

    /**
     * Metro stations keep their response order, and an empty list maps to an empty list; isHidden
     * is copied as is, with no filtering done here.
     */
    fun toPlanDetailPlace() =
        PlanDetailPlace(
            id = this.id,
            name = this.name,
            latitude = this.latitude,
            longitude = this.longitude,
            locale = this.locale,
            metroStations = this.metroStations.map { it.toMetroStation() },
            address = this.address,
            isHidden = this.isHidden,
        )
}
