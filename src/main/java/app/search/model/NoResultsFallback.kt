/*
 * Carries a titled carousel section with the URL path and parameters behind it.
 */
package app.search.model

import app.feed.SectionType

data class NoResultsFallback(
    val title: String,
    val carouselType: SectionType,
    val urlPath: String,
    val urlParams: Map<String, String>,
)
