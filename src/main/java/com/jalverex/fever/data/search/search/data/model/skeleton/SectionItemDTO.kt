/*
 * Models search skeleton sections as a sealed hierarchy in which each subclass passes a fixed
 * TypeDTO to the superclass. Because the type property is private, code tells sections apart by
 * subclass, as toSectionItem does with its when branches.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

sealed class SectionItemDTO(
    @Json(name = "id") open val id: String,
    @Json(name = "title") open val title: String,
    @Json(name = "type") private val type: TypeDTO
) {
    /**
     * The value strings match the @Json names, so the serialized and stored forms agree.
     */
    enum class TypeDTO(val value: String) {
        @Json(name = "popular_searches")
        POPULAR_SEARCHES("popular_searches"),
        @Json(name = "categories")
        CATEGORIES("categories"),
        @Json(name = "unknown")
        UNKNOWN("unknown")
    }

    data class PopularSearches(
        @Json(name = "id") override val id: String,
        @Json(name = "title") override val title: String,
        @Json(name = "content") val content: List<ItemContentDTO>
    ) : SectionItemDTO(id, title, TypeDTO.POPULAR_SEARCHES)

    data class Categories(
        @Json(name = "id") override val id: String,
        @Json(name = "title") override val title: String,
        @Json(name = "url_path") val urlPath: String
    ) : SectionItemDTO(id, title, TypeDTO.CATEGORIES)

    /**
     * Has an empty id and title, and toSectionItem maps it to null, so it never reaches the domain
     * model.
     */
    data object Unknown : SectionItemDTO("", "", TypeDTO.UNKNOWN)
}
