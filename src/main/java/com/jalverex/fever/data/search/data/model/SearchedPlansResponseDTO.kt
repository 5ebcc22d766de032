package com.jalverex.fever.data.search.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.search.data.model.skeleton.SectionItemDTO
import com.squareup.moshi.Json

/**
 * Grouping of all properties received from server when searching plans.
 */
@Keep
data class SearchedPlansResponseDTO<T>(
    @Json(name = "next")
    val next: Int?,
    @Json(name = "results")
    val results: List<T> = listOf(),
    @Json(name = "suggestions")
    val suggestions: List<SectionItemDTO> = emptyList(),
    @Json(name = "no_results_fallback")
    val noResultsFallback: NoResultsFallbackDTO? = null,
    @Json(name = "track_id")
    val trackId: String,
    @Json(name = "experiment_tags")
    val experimentTags: List<String> = emptyList(),
)
