/*
 * Maps a venue from JSON; unlike CityDTO, no field here has a default value.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class PlaceDTO(
    @Json(name = "currency") val currency: String?,
    @Json(name = "id") val id: Long,
    @Json(name = "name") val placeName: String,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "locale") val locale: String?,
    @Json(name = "city") val city: CityDTO?,
    @Json(name = "metro_stations") val metroStations: List<MetroStationDTO>,
    @Json(name = "address") val address: String?,
    @Json(name = "hidden") val isHidden: Boolean,
)
