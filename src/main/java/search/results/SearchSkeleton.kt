/*
 * Holds a search response's sections together with its tracker id and experiment tags.
 */
package search.results

data class SearchSkeleton(
    val results: List<SectionContent>,
    val trackerId: String,
    val experimentTags: List<String>,
)
