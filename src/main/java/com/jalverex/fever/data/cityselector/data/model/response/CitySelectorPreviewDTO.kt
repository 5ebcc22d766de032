/*
 * Top-level Moshi response of the versioned city search. toPreviewModel walks down through each
 * group and city mapper to build a SearchResponse.
 */
package com.jalverex.fever.data.cityselector.data.model.response

import com.squareup.moshi.Json
import model.SearchResponse

data class CitySelectorPreviewDTO(
    @Json(name = "fields")
    val fields: List<CitySelectorFieldsDTO>,
    @Json(name = "has_results")
    val hasResults: Boolean,
    @Json(name = "track_id")
    val trackId: String,
    @Json(name = "experiment_tags")
    val experimentTags: List<String>
) {
    /**
     * trackId and experimentTags pass through unchanged.
     */
    fun toPreviewModel() = SearchResponse(
        fields = fields.map { it.toFieldsModel() },
        hasResults = hasResults,
        trackId = trackId,
        experimentTags = experimentTags,
    )
}
