/*
 * Moshi-mapped suggestion group with a required title and a content list that defaults to empty.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class SuggestionsDTO(
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: List<SuggestionItemDTO> = emptyList(),
)
