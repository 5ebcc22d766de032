/*
 * Moshi-annotated shape of a search skeleton response, holding section results, a tracker id and
 * experiment tags.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

data class SearchSkeletonDTO(
    @Json(name = "results") val results: List<SectionItemDTO>,
    @Json(name = "tracker_id") val trackerId: String,
    @Json(name = "experiment_tags") val experimentTags: List<String>
)
