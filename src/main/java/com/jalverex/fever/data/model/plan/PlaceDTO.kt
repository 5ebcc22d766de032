package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.plan.data.model.plan.MetroStationDTO
import serialization.SerializedName2

/**
 * Fields with defaults tolerate missing keys: id 0, coordinates 0.0, no metro stations, not
 * hidden. The name is required and city may be null.
 */
data class PlaceDTO(
    @SerializedName2(name = "currency") val currency: String? = null,
    @SerializedName2(name = "id") val id: Long = 0,
    @SerializedName2(name = "name") val placeName: String,
    @SerializedName2(name = "latitude") val latitude: Double = 0.0,
    @SerializedName2(name = "longitude") val longitude: Double = 0.0,
    @SerializedName2(name = "locale") val locale: String? = null,
    @SerializedName2(name = "city") val city: City?,
    @SerializedName2(name = "metro_stations") val metroStations: List<MetroStationDTO> = listOf(),
    @SerializedName2(name = "address") val address: String? = null,
    @SerializedName2(name = "hidden") val isHidden: Boolean = false
)
