package com.jalverex.fever.data.search.map.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.search.search.data.model.skeleton.ItemContentDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.toSearchItem
import com.squareup.moshi.Json
import content.ItemContent
import domain.VenueResponse

@Keep
data class VenueResponseDTO(
    @Json(name = "venue")
    val venue: VenueDTO,
    @Json(name = "distance_km")
    val distanceKm: Double?,
    @Json(name = "plans")
    val plans: List<ItemContentDTO.SearchedPlan>
) {
    /**
     * Plan order is kept, each mapped plan is cast to ItemContent.SearchedPlan, and a null
     * distanceKm stays null.
     */
    fun toDomain() = VenueResponse(
        venue = venue.toDomain(),
        distanceKm = distanceKm,
        plans = plans.map { it.toSearchItem() as ItemContent.SearchedPlan }
    )
}
