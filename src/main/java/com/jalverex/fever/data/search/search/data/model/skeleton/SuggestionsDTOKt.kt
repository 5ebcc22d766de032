/*
 * Maps a DTO group to the domain Suggestions and drops items whose conversion returns null.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import suggestion.Suggestions

fun SuggestionsDTO.toSuggestions(): Suggestions =
    Suggestions(
        title = title,
        content =
        content.mapNotNull {
            it.toSuggestionItem()
        },
    )
