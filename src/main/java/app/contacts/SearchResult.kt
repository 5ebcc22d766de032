/*
 * Holds a search query together with how many matches it produced.
 */
package app.contacts

data class SearchResult(
    val searchQuery: String, val searchResultCount: Int
)
