package com.jalverex.fever.data.search.search.data.model

import Fz.g_2
import androidx.annotation.Keep
import com.jalverex.fever.data.search.map.data.model.VenueDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.MoviesDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.SuggestionsDTO

/**
 * Wire names come from each g_2 name, not the Kotlin property names. The list fields and the
 * optional sections default to empty or null when absent, while trackId and count have no default
 * and must be present.
 */
@Keep
data class SearchedPlansResponseDTO<T>(
    @g_2(name = "next") val next: Int?,
    @g_2(name = "results") val results: List<T> = emptyList(),
    @g_2(name = "suggestions") val suggestions: SuggestionsDTO? = null,
    @g_2(name = "movies") val movies: MoviesDTO? = null,
    @g_2(name = "no_results_fallback") val noResultsFallback: NoResultsFallbackDTO? = null,
    @g_2(name = "track_id") val trackId: String,
    @g_2(name = "experiment_tags") val experimentTags: List<String> = emptyList(),
    @g_2(name = "venues") val venues: List<VenueDTO> = emptyList(),
    @g_2(name = "count") val totalCount: Int,
    @g_2(name = "viewport") val viewPortDTO: ViewPortDTO? = null
)
