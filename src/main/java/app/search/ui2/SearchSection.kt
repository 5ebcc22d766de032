/*
 * Models search screen sections as a sealed hierarchy in which each subtype fixes its own type.
 * Any section can be turned into tracking properties.
 */
package app.search.ui2

import search.tracking.SearchTrackingEvent

/**
 * Only the subtypes pass type, so it always matches the subclass.
 */
sealed class SearchSection(
    open val id: String,
    open val title: String,
    val type: SearchSectionType,
) {
    /**
     * Categories holds a URL path rather than item content.
     */
    data class Categories(
        override val id: String,
        override val title: String,
        val urlPath: String,
    ) : SearchSection(
        id = id,
        title = title,
        type = SearchSectionType.CATEGORIES,
    )

    data class SearchPlans(
        override val id: String,
        override val title: String,
        val content: List<SearchItem>,
    ) : SearchSection(id, title, SearchSectionType.SEARCHED_PLANS)

    data class PopularSearches(
        override val id: String,
        override val title: String,
        val content: List<SearchItem>,
    ) : SearchSection(id, title, SearchSectionType.POPULAR_SEARCHES)

    data class Cities(
        override val id: String,
        override val title: String,
        val content: List<SearchItem>,
    ) : SearchSection(id, title, SearchSectionType.CITIES)

    enum class SearchSectionType(val value: String) {
        CITIES("cities"),
        POPULAR_SEARCHES("popular_searches"),
        CATEGORIES("categories"),
        SEARCHED_PLANS("searched_plans"),
        ;
    }

    /**
     * For example, a Cities section with id "c1" yields the SECTION_ID property name mapped to
     * "c1" and the SECTION_TYPE property name mapped to "cities".
     */
    fun toQueryMap(): Map<String, Any> {
        return mapOf(
            SearchTrackingEvent.PropertyKey.SECTION_ID.getPropertyName() to id,
            SearchTrackingEvent.PropertyKey.SECTION_TYPE.getPropertyName() to type.value,
        )
    }
}
