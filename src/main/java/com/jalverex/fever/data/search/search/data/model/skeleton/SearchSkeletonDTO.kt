package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

/**
 * Wire shape of the search skeleton; trackerId and experimentTags pass through to the domain model
 * unchanged.
 */
data class SearchSkeletonDTO(
    @JsonField("results") val results: List<SectionItemDTO>,
    @JsonField("tracker_id") val trackerId: String,
    @JsonField("experiment_tags") val experimentTags: List<String>
)
