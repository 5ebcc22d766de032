/*
 * UI data for a no-results fallback carousel: title, home section type, URL path and parameters.
 */
package planui

import home.sections.HomeSectionType

data class NoResultsFallbackUI(
    val title: String,
    val carouselType: HomeSectionType,
    val urlPath: String,
    val urlParams: Map<String, String>,
)
