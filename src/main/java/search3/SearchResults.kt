/*
 * Holds one page of search results: ordered sections plus paging, fallback and tracking data.
 */
package search3

import app.search.model.NoResultsFallback
import search.results.SectionContent

data class SearchResults(
    val next: Int?,
    val results: List<SectionContent>,
    val noResultsFallback: NoResultsFallback?,
    val trackId: String,
    val experimentTags: List<String>
) {
    /**
     * Scans the results in order and is null when no section of that type exists.
     */
    val firstSuggestion: SectionContent.CitiesContent?
        get() = results.filterIsInstance<SectionContent.CitiesContent>().firstOrNull()

    val firstPlans: SectionContent.PlansContent?
        get() = results.filterIsInstance<SectionContent.PlansContent>().firstOrNull()
}
