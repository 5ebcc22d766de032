/*
 * Moshi-mapped model of one movie in search results, turned into a domain MovieItem by
 * toMovieItem.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

import com.jalverex.fever.data.common.data.model.CoverImageDTO

data class MovieItemDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "route")
    val route: String,
    @Json(name = "cover_image")
    val coverImageUrl: CoverImageDTO,
    @Json(name = "runtime_min")
    val runtimeMin: Int?,
    val nextAvailableSessionTimes: List<String> = emptyList()
)
