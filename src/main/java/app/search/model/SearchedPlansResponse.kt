/*
 * A page of search results of any item type, with suggestions, an optional no-results fallback and
 * tracking data.
 */
package app.search.model

import search.results.SectionContent

data class SearchedPlansResponse<T>(
    val next: Int?,
    val results: List<T>,
    val suggestions: List<SectionContent>,
    val noResultsFallback: NoResultsFallback?,
    val trackId: String,
    val experimentTags: List<String>,
)
