/*
 * Maps backend section content to SearchSection models, with one subtype for each content kind.
 */
package app.search.ui2

import search.results.SectionContent

internal fun SectionContent.toSectionModel(): SearchSection {
    // Category content keeps only urlQuery, as urlPath. The other three kinds convert each entry
    // with toSection and keep the list order.
    return when (this) {
        is SectionContent.CategoriesContent -> SearchSection.Categories(
            id = id,
            title = title,
            urlPath = urlQuery,
        )
        is SectionContent.CitiesContent -> SearchSection.Cities(
            id = id,
            title = title,
            content = cities.map { it.toSection() },
        )
        is SectionContent.PopularSearchesContent -> SearchSection.PopularSearches(
            id = id,
            title = title,
            content = popularSearches.map { it.toSection() },
        )
        is SectionContent.PlansContent -> SearchSection.SearchPlans(
            id = id,
            title = title,
            content = planCardContents.map { it.toSection() },
        )
    }
}
