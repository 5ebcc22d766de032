/*
 * Contract for loading a city's feed stories page wrapped in a Result.
 */
package app.feed3

import app.feed.carousel.CarouselState
import app.network.result.Result

interface FeedCarouselPageLoader {
    suspend operator fun invoke(cityId: String): Result<CarouselState.FeedStories>
}
