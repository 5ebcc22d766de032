package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

import androidx.annotation.Keep

/**
 * Kept from shrinking so the JSON mapping can still find the class and its fields.
 */
@Keep
data class MoviesDTO(
    @JsonField(name = "title")
    val title: String,
    @JsonField(name = "content")
    val content: List<MovieItemDTO> = emptyList()
)
