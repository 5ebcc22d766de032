/*
 * Maps a searched-plans response DTO onto the domain SearchPage, copying scalar fields and handing
 * each nested section to its own conversion.
 */
package com.jalverex.fever.data.search.search.data.model

import com.jalverex.fever.data.search.search.data.model.skeleton.ItemContentDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.toMoviesSkeleton
import com.jalverex.fever.data.search.search.data.model.skeleton.toSearchItem
import com.jalverex.fever.data.search.search.data.model.skeleton.toSuggestionsSkeleton
import pc.SearchPage

/**
 * Results whose toSearchItem yields null are dropped, yet totalCount is copied unchanged, so it
 * can exceed results.size; absent optional sections stay null.
 */
fun SearchedPlansResponseDTO<ItemContentDTO.SearchedPlan>.toDomain() =
    SearchPage(
        next = next,
        results = results.mapNotNull { it.toSearchItem() },
        suggestions = suggestions?.toSuggestionsSkeleton(),
        movies = movies?.toMoviesSkeleton(),
        noResultsFallback = noResultsFallback?.toCarousel(),
        trackId = trackId,
        experimentTags = experimentTags,
        venues = venues.map { it.toDomain() },
        totalCount = totalCount,
        viewport = viewPortDTO?.toDomain()
    )
