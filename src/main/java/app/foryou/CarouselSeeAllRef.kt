/*
 * Adapts the feed item listener into a function of a carousel and parameters. Invoking it calls
 * onSeeAllClicked, which passes both arguments unchanged to the listener.
 */
package app.foryou

import app.feed.viewmodel.FeedCarouselViewModel
import app.search3.Parameters

internal class CarouselSeeAllRef(
    private val receiver: CarouselsAdapter.FeedItemListener,
) : (FeedCarouselViewModel.CarouselItem.FeedCarousel, Parameters) -> Unit {
    override fun invoke(
        carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
        parameters: Parameters,
    ) {
        onSeeAllClicked(carousel, parameters)
    }

    fun onSeeAllClicked(
        carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
        parameters: Parameters,
    ) {
        receiver.onSeeAllClicked(carousel, parameters)
    }
}
