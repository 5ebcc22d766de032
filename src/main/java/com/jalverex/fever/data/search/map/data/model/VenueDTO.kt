/*
 * Maps one venue from the plans response JSON onto the domain Venue, renaming keys such as
 * single_plan_id to planId.
 */
package com.jalverex.fever.data.search.map.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import domain.Venue

@Keep
data class VenueDTO(
    @Json(name = "venue_id")
    val venueId: String,
    @Json(name = "single_plan_id")
    val planId: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "plans_count")
    val plansCount: Int,
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double
) {

    /**
     * Copies each field one to one, with no checks or conversions.
     */
    fun toDomain() = Venue(
        venueId = venueId,
        planId = planId,
        name = name,
        plansCount = plansCount,
        latitude = latitude,
        longitude = longitude
    )
}
