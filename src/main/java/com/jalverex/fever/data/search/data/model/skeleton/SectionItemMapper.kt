/*
 * Turns section DTOs into domain SectionContent, using the SearchItemMapper functions for single
 * items; the sentinel becomes null.
 */
package com.jalverex.fever.data.search.data.model.skeleton

import search.results.SearchResult
import search.results.SectionContent

fun SectionItemDTO.toSectionItem(): SectionContent? =
    when (this) {
        is SectionItemDTO.SectionItemSentinel -> null
        is SectionItemDTO.Cities -> SectionContent.CitiesContent(
            id = this.id,
            title = this.title,
            cities = this.content.map { it.toCityItem() }
        )
        is SectionItemDTO.PopularSearches -> {
            // mapNotNull drops items that map to null. For example, three entries with one
            // UnknownContent give two results.
            val searchItems: List<SearchResult> =
                this.content.mapNotNull { it.toSearchItem() }
            SectionContent.PopularSearchesContent(
                id = this.id,
                title = this.title,
                popularSearches = searchItems
            )
        }
        is SectionItemDTO.Categories -> {
            // Categories carry no item list; only urlPath is passed on, renamed urlQuery.
            SectionContent.CategoriesContent(
                id = this.id,
                title = this.title,
                urlQuery = this.urlPath
            )
        }
    }
