/*
 * Loads a city's feed from FeedApi2 and turns it into a FeedCarouselSkeleton. The category feature
 * check sets both the flag and the variant sent to getFeed. On success the results go through the
 * carousel filter and then the item filter, and each surviving item is wrapped with its own
 * carouselType. The tracker and experiment ids are copied through unchanged. The defaults read
 * Koin's global context, so it must be started before construction unless all four dependencies
 * are passed in.
 */
package app.feed3

import app.feed.carousel.CarouselState
import app.feed.filter.FeedItemFilter
import app.feed.viewmodel.CarouselsFilter
import app.feed.viewmodel.FeedCategoryFilter
import app.network.result.Result
import app.remote.api.FeedApi2
import org.koin.core.context.GlobalContext

class FeedCarouselUseCase (
    private val feedRepository: FeedApi2 = GlobalContext.get().get(),
    private val partnersCarouselFilterer: CarouselsFilter = GlobalContext.get().get(),
    private val carouselTypeFeatureChecker: FeedCategoryFilter = GlobalContext.get().get(),
    private val showBannerOnFeedFeatureChecker: FeedItemFilter = GlobalContext.get().get()
    ): FeedCarouselLoader {

    override suspend operator fun invoke(
        cityId: String
    ): Result<FeedCarouselSkeleton> {

        // A variant is requested only when the feature is enabled; otherwise getFeed receives
        // false and null.
        val feedCarouselType = carouselTypeFeatureChecker.isFeatureEnabled()
        val variant = if (feedCarouselType){
            carouselTypeFeatureChecker.getVariant()
        }else{
            null
        }

        return when (val result = feedRepository.getFeed(cityId, feedCarouselType, variant)){
            is Result.Success -> {
                val filterResponse = result.unwrap()
                val verticalFilteredFeed = showBannerOnFeedFeatureChecker.filterItems(partnersCarouselFilterer.filter(filterResponse.results))
                Result.Success(
                    FeedCarouselSkeleton(
                        filterResponse.recommendationTrackerId,
                        filterResponse.recommendationExperiment,
                        verticalFilteredFeed.map { feedItem ->
                            CarouselState.FeedCarousel(feedItem, feedItem.carouselType)
                        }
                    )
                )
            }
            is Result.Error -> Result.Error()
        }
    }
}
