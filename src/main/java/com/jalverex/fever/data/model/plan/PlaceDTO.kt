/*
 * Moshi model of a place read from JSON, later turned into domain places by the PlaceDTOKt
 * mappers.
 */
package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.plan.data.model.plan.MetroStationDTO
import com.squareup.moshi.Json

/**
 * Only name and city lack defaults; an absent id or coordinates become 0, absent stations an empty
 * list and hidden false.
 */
data class PlaceDTO(
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val placeName: String,
    @Json(name = "latitude") val latitude: Double = 0.0,
    @Json(name = "longitude") val longitude: Double = 0.0,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "city") val city: City?,
    @Json(name = "metro_stations") val metroStations: List<MetroStationDTO> = listOf(),
    @Json(name = "address") val address: String? = null,
    @Json(name = "hidden") val isHidden: Boolean = false
)
