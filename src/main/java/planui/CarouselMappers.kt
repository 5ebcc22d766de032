/*
 * Converts a search-model no-results fallback into its UI counterpart. It copies the title and URL
 * fields and translates the feed section type into the matching home section type.
 */
package planui

import app.feed.SectionType
import app.search.model.NoResultsFallback
import home.sections.HomeSectionType

internal fun NoResultsFallback.toNoResultsFallback(): NoResultsFallbackUI =
    this.let {
        NoResultsFallbackUI(
            title = title,
            carouselType =
                when (carouselType) {
                    // The when has no else, so it compiles only while these five cases cover every
                    // SectionType value. A new value needs a branch here.
                    SectionType.CARD_TYPE -> HomeSectionType.CARD_TYPE
                    SectionType.TOP_X_TYPE -> HomeSectionType.TOP_X_TYPE
                    SectionType.UPCOMING_EVENTS -> HomeSectionType.UPCOMING_EVENTS
                    SectionType.MULTI_COLUMN_PLANS -> HomeSectionType.MULTI_COLUMN_PLANS
                    SectionType.BANNER -> HomeSectionType.BANNER
                },
            urlPath = urlPath,
            urlParams = urlParams,
        )
    }
