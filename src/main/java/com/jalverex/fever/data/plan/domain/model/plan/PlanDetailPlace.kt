/*
 * Holds one place of a plan as a Serializable data class; isDefaultPlace sits outside the
 * constructor, so the generated equals, hashCode and copy ignore it.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class PlanDetailPlace(
    val id: Long,
    override val name: String,
    val latitude: Double,
    val longitude: Double,
    override val locale: String,
    val metroStations: List<MetroStation> = listOf(),
    val address: String,
    val isHidden: Boolean
) : Serializable, IPlace {
    var isDefaultPlace: Boolean = false
}
