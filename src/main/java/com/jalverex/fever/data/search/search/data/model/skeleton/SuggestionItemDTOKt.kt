/*
 * Converts a parsed suggestion DTO into its domain SuggestionItem by copying each variant's fields
 * by position into the matching domain variant.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import suggestion.SuggestionItem

/**
 * Unknown maps to null so callers can drop unrecognized kinds. Because this when is used as a
 * value, adding a new DTO subtype needs a new branch here.
 */
fun SuggestionItemDTO.toSuggestionItem(): SuggestionItem? =
    when (this) {
        is SuggestionItemDTO.City -> SuggestionItem.City(id, name, code, country)
        is SuggestionItemDTO.Category -> SuggestionItem.Category(id, name, slug, numPlans)
        is SuggestionItemDTO.Tag -> SuggestionItem.Tag(id, name)
        is SuggestionItemDTO.Venue -> SuggestionItem.Venue(
            id,
            name,
            slug,
            locale,
            cityName,
            citySlug,
            countryName,
            regionAbbreviation,
        )
        is SuggestionItemDTO.Unknown -> null
    }
