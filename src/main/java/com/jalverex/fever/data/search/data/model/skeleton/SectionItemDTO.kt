/*
 * Describes the Moshi-annotated shapes of search sections. Each subclass passes its own
 * SectionItemType to the superclass constructor, and SectionItemSentinel carries UNKNOWN.
 * SectionItemMapper turns the sentinel into null and maps each other subclass to a SectionContent.
 */
package com.jalverex.fever.data.search.data.model.skeleton

import com.squareup.moshi.Json

/**
 * type is private and never overridden, so only subclass constructors set it and outside code
 * cannot read it.
 */
sealed class SectionItemDTO(
    @Json(name = "id")
    open val id: String,
    @Json(name = "title")
    open val title: String,
    @Json(name = "type")
    private val type: SectionItemType
) {

    /**
     * Content is typed as City only, so each entry maps straight to a city result with no null
     * case.
     */
    data class Cities(
        @Json(name = "id")
        override val id: String,
        @Json(name = "title")
        override val title: String,
        @Json(name = "content")
        val content: List<ItemContentDTO.City>,
    ) : SectionItemDTO(id, title, SectionItemType.CITIES)

    /**
     * Content is mixed, so UnknownContent entries are dropped when mapped.
     */
    data class PopularSearches(
        @Json(name = "id")
        override val id: String,
        @Json(name = "title")
        override val title: String,
        @Json(name = "content")
        val content: List<ItemContentDTO>,
    ) : SectionItemDTO(id, title, SectionItemType.POPULAR_SEARCHES)

    data class Categories(
        @Json(name = "id")
        override val id: String,
        @Json(name = "title")
        override val title: String,
        @Json(name = "url_path")
        val urlPath: String,
    ) : SectionItemDTO(id, title, SectionItemType.CATEGORIES)

    /**
     * As an object there is one shared instance, and equals and hashCode keep its equality and
     * hash fixed.
     */
    object SectionItemSentinel : SectionItemDTO(
        id = "",
        title = "",
        type = SectionItemType.UNKNOWN,
    ) {
        /**
         * True for any SectionItemSentinel, checking identity first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SectionItemSentinel
        }

        override fun hashCode(): Int = -1180609949

        override fun toString() = "Unknown"
    }


    /**
     * Each value repeats its constant's Json name, so the serialized and stored strings match.
     */
    enum class SectionItemType(
        val value: String
    ) {
        @Json(name = "cities")
        CITIES("cities"),

        @Json(name = "popular_searches")
        POPULAR_SEARCHES("popular_searches"),

        @Json(name = "categories")
        CATEGORIES("categories"),

        @Json(name = "unknown")
        UNKNOWN("unknown");
    }
}
