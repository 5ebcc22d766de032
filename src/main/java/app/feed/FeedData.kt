package app.feed

import app.feed.carousel.CarouselState

/** The home feed: its carousels, in order, with the recommendation that produced them. */
data class FeedData(
    val recommendationTrackerId: String? = null,
    val recommendationExperiment: String? = null,
    val carousels: List<CarouselState> = emptyList(),
)
