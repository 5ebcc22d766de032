/*
 * Decodes a venue from JSON, with its address, coordinates, locale, hidden flag and metro
 * stations, and turns it into the domain PlanDetailPlace. The conversion also converts the
 * children: each nested MetroStation44DTO goes through its own toMetroStation, so one call returns
 * the whole place as domain objects.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.squareup.moshi.Json

data class Place44DTO(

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
    val metroStations: List<MetroStation44DTO>,
    @Json(name = "name")
    val name: String,
) {
    /**
     * map keeps the station order, and an empty metro_stations array gives an empty list; isHidden
     * is copied unchanged, and nothing is filtered here.
     */
    fun toPlanDetailPlace() : PlanDetailPlace {
        return PlanDetailPlace(
            id = this.id,
            name = this.name,
            latitude = this.latitude,
            longitude = this.longitude,
            locale = this.locale,
            metroStations = this.metroStations.map { it.toMetroStation() },
            address = this.address,
            isHidden = isHidden,
        )
    }
}
