/*
 * Converts a section DTO to a SearchSection, where only PopularSearches and Categories produce a
 * value and any other subtype yields null.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import searchmodel.SearchSection

internal fun SectionItemDTO.toSectionItem(): SearchSection? =
    when (this) {
        is SectionItemDTO.PopularSearches -> SearchSection.PopularSearches(
            id = id,
            title = title,
            content = content.mapNotNull { it.toSearchItem() }
        )

        is SectionItemDTO.Categories -> SearchSection.Categories(
            id = id,
            title = title,
            urlPath = urlPath
        )

        // Unknown sections are dropped
        else -> null
    }
