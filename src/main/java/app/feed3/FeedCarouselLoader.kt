/*
 * Contract for loading a city's feed carousel skeleton as a Result.
 */
package app.feed3

import app.network.result.Result

interface FeedCarouselLoader {
    suspend operator fun invoke(cityId: String): Result<FeedCarouselSkeleton>
}
