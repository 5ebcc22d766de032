package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import il0.g_2

data class Place44DTO(

    @g_2(name = "address")
    val address: String,
    @g_2(name = "is_hidden")
    val isHidden: Boolean,
    @g_2(name = "id")
    val id: Long,
    @g_2(name = "latitude")
    val latitude: Double,
    @g_2(name = "locale")
    val locale: String,
    @g_2(name = "longitude")
    val longitude: Double,
    @g_2(name = "metro_stations")
    val metroStations: List<MetroStation44DTO>,
    @g_2(name = "name")
    val name: String,
) {
    /**
     * Metro stations are mapped one by one in order, so an empty list yields an empty list. The
     * isHidden flag is passed through, not used to filter here.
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
