/*
 * Holds mapped search sections together with the tracker id and experiment tags.
 */
package app.search.ui2

data class SearchSkeletonUI(
    val results: List<SearchSection>,
    val trackerId: String,
    val experimentTags: List<String>,
)
