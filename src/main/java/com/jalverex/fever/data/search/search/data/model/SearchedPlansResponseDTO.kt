package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep
import com.jalverex.fever.data.search.map.data.model.VenueDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.MoviesDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.SuggestionsDTO

/**
 * Wire names come from each @Json name, not the Kotlin property names. The list fields and the
 * optional sections default to empty or null when absent, while trackId and count have no default
 * and must be present.
 */
@Keep
data class SearchedPlansResponseDTO<T>(
    @Json(name = "next") val next: Int?,
    @Json(name = "results") val results: List<T> = emptyList(),
    @Json(name = "suggestions") val suggestions: SuggestionsDTO? = null,
    @Json(name = "movies") val movies: MoviesDTO? = null,
    @Json(name = "no_results_fallback") val noResultsFallback: NoResultsFallbackDTO? = null,
    @Json(name = "track_id") val trackId: String,
    @Json(name = "experiment_tags") val experimentTags: List<String> = emptyList(),
    @Json(name = "venues") val venues: List<VenueDTO> = emptyList(),
    @Json(name = "count") val totalCount: Int,
    @Json(name = "viewport") val viewPortDTO: ViewPortDTO? = null
)
