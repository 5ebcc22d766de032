/*
 * Carries a place's id, coordinates, locale, city, metro stations and address as a serializable
 * value that also serves as an IPlace, with every constructor field defaulting to zero, empty,
 * null or false.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.plan.domain.model.plan.IPlace
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class Place(
    val id: Long = 0,
    override val name: String = "",
    val currency: String = "",
    val latitude: Double = .0,
    val longitude: Double = .0,
    override val locale: String = "",
    val city: City? = null,
    val metroStations: List<MetroStation> = listOf(),
    val address: String = "",
    val isHidden: Boolean = false
) : Comparable<Place>, Serializable, IPlace {
    private var isDefaultPlace: Boolean = false

    /**
     * A new LatLng is built from latitude and longitude on each access rather than stored, so a
     * Place built with default values yields 0.0, 0.0.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    override fun compareTo(other: Place): Int {
        return isDefaultPlace.compareTo(isDefaultPlace)
    }
}
