package com.jalverex.fever.data.cityselector.data.model.response

import dq0.g_2
import model.SearchResponse

data class CitySelectorPreviewDTO(
    @g_2(name = "fields")
    val fields: List<CitySelectorFieldsDTO>,
    @g_2(name = "has_results")
    val hasResults: Boolean,
    @g_2(name = "track_id")
    val trackId: String,
    @g_2(name = "experiment_tags")
    val experimentTags: List<String>
) {
    /**
     * Converts the whole search response, mapping each field group in order and passing the flags,
     * track id and tags through as received.
     */
    fun toPreviewModel() = SearchResponse(
        fields = fields.map { it.toFieldsModel() },
        hasResults = hasResults,
        trackId = trackId,
        experimentTags = experimentTags,
    )
}
