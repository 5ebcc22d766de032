/*
 * Top-level search skeleton response with its sections, a tracker id and experiment tags, mapped
 * by Moshi field names.
 */
package com.jalverex.fever.data.search.data.model.skeleton

import com.squareup.moshi.Json

data class SearchSkeletonDTO(
    @Json(name = "results") val results: List<SectionItemDTO>,
    @Json(name = "tracker_id") val trackerId: String,
    @Json(name = "experiment_tags") val experimentTags: List<String>
)
