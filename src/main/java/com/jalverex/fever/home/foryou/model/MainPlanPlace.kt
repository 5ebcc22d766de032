/*
 * A place where a plan is held, with coordinates defaulting to 0.0 and an empty metro list.
 * Ordering compares only isDefaultPlace, false before true, so an ascending sort puts default
 * places last.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import java.io.Serializable

data class MainPlanPlace(
    val id: Long,
    val placeName: String,
    val currency: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val locale: String,
    val metroStations: List<MetroStation> = emptyList(),
    val address: String?,
    val isHidden: Boolean = false,
    val isDefaultPlace: Boolean = false
) : Comparable<MainPlanPlace>, Serializable {

    override fun compareTo(other: MainPlanPlace): Int {
        return isDefaultPlace.compareTo(other.isDefaultPlace)
    }
}
