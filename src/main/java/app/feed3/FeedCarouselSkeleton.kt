/*
 * Holds the feed carousel list plus optional recommendation tracker and experiment identifiers.
 */
package app.feed3

import app.feed.carousel.CarouselState

data class FeedCarouselSkeleton(
    val recommendationTrackerId: String?,
    val recommendationExperiment: String?,
    val elements: List<CarouselState.FeedCarousel>
)
