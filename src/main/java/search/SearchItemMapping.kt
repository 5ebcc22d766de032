/*
 * Maps each search item kind to a string key and a layout alignment.
 */
package search

import app.layout.Alignment
import app.search.ui2.SearchItem

/**
 * Keys are fixed per subtype, so every city gives "city".
 */
fun SearchItem.toKey(): String {
    return when (this) {
        is SearchItem.Category -> "category"
        is SearchItem.Query -> "query"
        is SearchItem.City -> "city"
        is SearchItem.SearchedPlan -> "plan"
    }
}

/**
 * Category and query are centered; city and plan each get a new Vertical alignment.
 */
fun SearchItem.toDisplayState(): Alignment {
    return when (this) {
        is SearchItem.Category -> Alignment.Center
        is SearchItem.Query -> Alignment.Center
        is SearchItem.City -> Alignment.Vertical()
        is SearchItem.SearchedPlan -> Alignment.Vertical()
    }
}
