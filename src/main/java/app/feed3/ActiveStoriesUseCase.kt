/*
 * Loads a city's stories through StoryApi, keeps the unexpired ones and wraps them in a
 * FeedStories carousel state placed at the LimitProvider's limit. All three dependencies default
 * to the Koin global context, so Koin must be started before default construction.
 */
package app.feed3

import app.feed.carousel.CarouselState
import app.feed.viewmodel.LimitProvider
import app.network.result.Result
import app.remote.api.StoryApi
import app.date.DateUtil
import org.koin.core.context.GlobalContext

class ActiveStoriesUseCase(
    private val storiesRepository: StoryApi = GlobalContext.get().get(),
    private val dateUtil: DateUtil = GlobalContext.get().get(),
    private val storiesFeatureChecker: LimitProvider = GlobalContext.get().get(),
) : FeedCarouselPageLoader {
    override suspend operator fun invoke(cityId: String): Result<CarouselState.FeedStories> =
        when (val result = storiesRepository.getStories(cityId)) {
            is Result.Error -> Result.Error(result.errorMessage, result.exception)
            is Result.Success -> {
                // Keep only stories whose expiration lies in the future
                val activeStories = result.unwrap().filter {
                    // Only a strictly positive remainder passes, so a story expiring right now,
                    // with 0 ms left, is dropped.
                    dateUtil.millisUntil(it.expirationIso) > 0L
                }
                when {
                    // An empty list, from an empty response or all stories expired, becomes a
                    // Result.Error with no message or exception.
                    activeStories.isNotEmpty() -> Result.Success(
                        CarouselState.FeedStories(
                            stories = activeStories,
                            position = storiesFeatureChecker.limit
                        )
                    )
                    else -> Result.Error()
                }
            }
        }
}
