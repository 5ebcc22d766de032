/*
 * A callback with the see-all signature, taking a carousel and search parameters, that discards
 * both and does nothing.
 */
package app.upcomingevents

import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem.FeedCarousel
import app.search3.Parameters

internal object IgnorePlanSelectAction : (FeedCarousel, Parameters) -> Unit {
    override fun invoke(feedCarousel: FeedCarousel, searchParams: Parameters) {
        /* no-op */
    }
}
