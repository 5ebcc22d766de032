package com.jalverex.fever.data.search.search.data.model.skeleton

import Fz.g_2

import androidx.annotation.Keep

/**
 * Content falls back to an empty list when not supplied.
 */
@Keep
data class SuggestionsDTO(
    @g_2(name = "title") val title: String,
    @g_2(name = "content") val content: List<SuggestionItemDTO> = emptyList(),
)
