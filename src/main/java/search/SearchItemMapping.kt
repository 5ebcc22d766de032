package search

import app.layout.Alignment
import app.search.ui2.SearchItem

fun SearchItem.toKey(): String {
    // Each search item kind maps to its own fixed key string.
    return when (this) {
        is SearchItem.CategoryItem -> "category"
        is SearchItem.QueryItem -> "query"
        is SearchItem.CityItem -> "city"
        is SearchItem.PlanItem -> "plan"
    }
}

fun SearchItem.toDisplayState(): Alignment {
    return when (this) {
        is SearchItem.CategoryItem -> Alignment.Center
        is SearchItem.QueryItem -> Alignment.Center
        is SearchItem.CityItem -> Alignment.Vertical()
        is SearchItem.PlanItem -> Alignment.Vertical()
    }
}
