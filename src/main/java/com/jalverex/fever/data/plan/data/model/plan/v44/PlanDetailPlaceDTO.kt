/*
 * Place record for a plan detail, read by Moshi. toPlanDetailPlace copies its plain fields into
 * the domain PlanDetailPlace and converts each nested station through
 * PlanDetailMetroStationDTO.toMetroStation.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.squareup.moshi.Json

data class PlanDetailPlaceDTO(
    @Json(name = "address")
    val address: String,
    @Json(name = "is_hidden")
    val isHidden: Boolean,
    @Json(name = "id")
    val id: Long,
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "metro_stations")
    val metroStations: List<PlanDetailMetroStationDTO>,
    @Json(name = "name")
    val name: String,
) {

    /**
     * The map keeps the stations in their original order, and an empty list stays empty. The place
     * id stays a Long, unlike the station id, which becomes text.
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
