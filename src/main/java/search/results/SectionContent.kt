package search.results

/**
 * One section of the search screen: suggested cities, popular searches, a category link or the
 * plans found. Every section carries the id and title that the server gave it.
 */
sealed class SectionContent {
    abstract val id: String
    abstract val title: String

    data class CitiesContent(
        override val id: String,
        override val title: String,
        val cities: List<SearchResult>,
    ) : SectionContent()

    data class PopularSearchesContent(
        override val id: String,
        override val title: String,
        val popularSearches: List<SearchResult>,
    ) : SectionContent()

    data class CategoriesContent(
        override val id: String,
        override val title: String,
        val urlQuery: String,
    ) : SectionContent()

    data class PlansContent(
        override val id: String,
        override val title: String,
        val planCardContents: List<SearchResult>,
    ) : SectionContent()
}
