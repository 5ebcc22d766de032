/*
 * Moshi-mapped titled group of movie items.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class MoviesDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "content")
    val content: List<MovieItemDTO> = emptyList()
)
