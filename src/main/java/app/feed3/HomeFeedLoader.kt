/*
 * Builds the home feed for the current city. It first resolves the city code, then fetches
 * stories, feed carousels, the legal-information flag and the filters concurrently on the injected
 * coroutine context. The results are merged into one ordered list of carousel states. Only a
 * failed carousel fetch fails the whole feed. Failed stories or filters simply leave their element
 * out. The insertion order in buildFeed matters, because each later insert counts the elements
 * already placed.
 */
package app.feed3

import catalog.Filters
import org.koin.core.component.KoinComponent
import app.feed.filter.CategoryFilter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.city.CityProvider
import app.search.filters.CategoryUI
import app.search.filters.toCategoryUI
import m00.ShouldShowLegalInformation
import app.network.result.Result
import org.koin.core.context.GlobalContext
import app.feed.FeedData
import fetch.SuspendFetcher
import dispatchers.DispatcherQualifier as CoroutineContextQualifier
import app.experiment.EncourageToSearchModuleFeatureChecker
import app.feed.carousel.CarouselState
import app.filters3.FiltersProvider

/**
 * Loader class for the Home Feed.
 * The home feed consists of a stories carousel, a categories carousel, a search module and a legal
 * information element.
 * This class makes sure all of these elements are presented in the feed with the adequate order,
 * and that the information is assembled into a [Result] of [FeedData] to be easily used by the UI.
 */
class HomeFeedLoader(
    private val getStoriesUseCase: FeedCarouselPageLoader = GlobalContext.get().get(),
    private val getFeedCarouselsUseCase: FeedCarouselLoader = GlobalContext.get().get(),
    private val getCurrentCityUseCase: CityProvider = GlobalContext.get().get(),
    private val getFiltersUseCase: FiltersProvider = GlobalContext.get().get(),
    private val shouldShowLegalInformation: ShouldShowLegalInformation = GlobalContext.get().get(),
    private val encourageToSearchModuleFeatureChecker: EncourageToSearchModuleFeatureChecker = GlobalContext.get().get(),
    private val showCategoryCarouselOnFeedFeatureChecker: CategoryFilter = GlobalContext.get().get(),
    private val coroutineContext: CoroutineContext = GlobalContext.get().get(CoroutineContextQualifier.Background)
) : SuspendFetcher, KoinComponent {

    private companion object {}

    /**
     * Returns an error before any fetch starts when there is no current city or the city has no
     * code. All four async tasks start before the first await, so they run in parallel and the
     * awaits only collect their results.
     */
    override suspend fun invoke(): Result<FeedData> {
        val city = getCurrentCityUseCase() ?: return Result.Error()
        val code = city.code ?: return Result.Error()
        return withContext(coroutineContext) {
            val stories = async { getStoriesUseCase(code) }
            val carousels = async { getFeedCarouselsUseCase(code) }
            val legal = async { shouldShowLegalInformation() }
            val filters = async { getFiltersUseCase() }
            buildFeedResponse(
                storiesResponse = stories.await(),
                carouselResponse = carousels.await(),
                filtersResponse = filters.await(),
                shouldShowLegalInformation = legal.await()
            )
        }
    }

    /**
     * Insertion order, traced: with carousels [A, B], the category carousel goes to index 0,
     * giving [Cat, A, B]. Stories at position 1 then give [Cat, S, A, B]. A search module at -1 is
     * appended, and legal information is appended after it, so legal information always ends up
     * last.
     */
    private fun buildFeed(
        carouselsResponse: FeedCarouselSkeleton,
        storiesResponse: CarouselState.FeedStories?,
        categories: List<CategoryUI>,
        shouldShowLegalInformation: Boolean
    ): Result<FeedData> {
        val fullFeed = mutableListOf<CarouselState>().apply {
            addAll(carouselsResponse.elements)
            insertCategoryCarousel(this, categories)
            insertStories(this, storiesResponse)
            insertSearchModule(this)
            addLegalInformation(this, shouldShowLegalInformation)
        }
        return Result.Success(
            FeedData(
                carouselsResponse.recommendationTrackerId,
                carouselsResponse.recommendationExperiment,
                fullFeed
            )
        )
    }

    private fun buildFeedResponse(
        storiesResponse: Result<CarouselState.FeedStories>,
        carouselResponse: Result<FeedCarouselSkeleton>,
        filtersResponse: Result<Filters>,
        shouldShowLegalInformation: Boolean
    ): Result<FeedData> {
        // A stories failure becomes null, so the feed is still built, just without stories.
        val stories = when (storiesResponse) {
            is Result.Error -> null
            is Result.Success -> storiesResponse.unwrap()
        }
        // A filters failure gives an empty list, which makes insertCategoryCarousel skip the
        // category carousel.
        val categories = when (filtersResponse) {
            is Result.Error -> mutableListOf()
            is Result.Success -> filtersResponse.unwrap().whatFilter.map { it.toCategoryUI() }
        }
        return when (carouselResponse) {
            is Result.Error -> Result.Error()
            is Result.Success -> {
                val carousel = carouselResponse.unwrap()
                // With no carousel elements and no stories, an empty feed is returned. In that
                // case the category carousel, the search module and legal information are not
                // added, even when they would otherwise show.
                if (carousel.elements.isEmpty() && (stories == null || stories.stories.isEmpty())) {
                    Result.Success(FeedData(carousels = listOf()))
                } else {
                    buildFeed(
                        carouselsResponse = carousel,
                        storiesResponse = stories,
                        categories = categories,
                        shouldShowLegalInformation = shouldShowLegalInformation
                    )
                }
            }
        }
    }

    /**
     * Returning early on an empty list keeps the feature checker from being called at all. The
     * checker decides whether to show the carousel and which labels remain.
     */
    private fun insertCategoryCarousel(list: MutableList<CarouselState>, categories: List<CategoryUI>) {
        if (categories.isEmpty()) return
        val (shouldShow, categoryLabels) = showCategoryCarouselOnFeedFeatureChecker.filterCategories(categories)
        // The labels are shuffled on every load, so their order can differ between loads. The
        // carousel is always placed first at this point, although stories or the search module
        // inserted later can push it down.
        if (shouldShow && categoryLabels.isNotEmpty()) {
            list.add(
                0,
                CarouselState.CategoryCarousel(
                    categories = categoryLabels.shuffled()
                )
            )
        }
    }

    private fun insertSearchModule(list: MutableList<CarouselState>) {
        val (shouldShow, position) = encourageToSearchModuleFeatureChecker.isEnabled()
        if (shouldShow) {
            // A position of -1 places the module at the end of the feed
            val pos = if (position == -1) list.size else position.coerceAtMost(list.size)
            list.add(pos, CarouselState.EncourageToSearch)
        }
    }

    private fun addLegalInformation(list: MutableList<CarouselState>, shouldShowLegalInformation: Boolean) {
        // This runs last in buildFeed, so when shown, legal information is the final element.
        if (shouldShowLegalInformation) {
            list.add(CarouselState.LegalInformation(null))
        }
    }

    private fun insertStories(list: MutableList<CarouselState>, storiesResponse: CarouselState.FeedStories?) {
        if (storiesResponse != null && storiesResponse.stories.isNotEmpty()) {
            // The position is clamped to the list size, so a position past the end appends the
            // stories. This runs after the category carousel is inserted, so position 0 puts
            // stories ahead of it. Empty or missing stories are skipped.
            list.add(storiesResponse.position.coerceAtMost(list.size), storiesResponse)
        }
    }
}
