package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

/**
 * The type field selects the subclass; Unknown is the catch-all for unrecognised section types.
 */
sealed class SectionItemDTO(
    @JsonField("id") open val id: String,
    @JsonField("title") open val title: String,
    @JsonField("type") private val type: TypeDTO
) {
    /**
     * The value strings match the JsonField names, so the serialized and stored forms agree.
     */
    enum class TypeDTO(val value: String) {
        @JsonField(name = "popular_searches")
        POPULAR_SEARCHES("popular_searches"),
        @JsonField(name = "categories")
        CATEGORIES("categories"),
        @JsonField(name = "unknown")
        UNKNOWN("unknown")
    }

    data class PopularSearches(
        @JsonField("id") override val id: String,
        @JsonField("title") override val title: String,
        @JsonField("content") val content: List<ItemContentDTO>
    ) : SectionItemDTO(id, title, TypeDTO.POPULAR_SEARCHES)

    data class Categories(
        @JsonField("id") override val id: String,
        @JsonField("title") override val title: String,
        @JsonField("url_path") val urlPath: String
    ) : SectionItemDTO(id, title, TypeDTO.CATEGORIES)

    /**
     * Unknown carries empty id and title and is never mapped to a domain section.
     */
    data object Unknown : SectionItemDTO("", "", TypeDTO.UNKNOWN)
}
