/*
 * Runs the feed screen for the selected city. It fetches the filter categories and the feed page
 * at the same time and turns the feed page into an ordered list of UiItem rows. It publishes city
 * loading state, feed state and navigation requests as Event values through LiveData. The init
 * block starts the first load. reloadData and onSearchClicked go through resetFeed, which shows
 * Loading, clears carousel state and loads again, cancelling any load still running. Click
 * handlers record analytics and then emit a navigation event or pass plan details to the parent
 * class. The filter list kept from the categories response feeds both the See All flags and the
 * search parameters built on carousel clicks.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import appevents.AnalyticsEvent
import appevents.UserProperty
import carousel.FeedCarouselItem
import carouselstate.CarouselState
import carouseltype.CarouselTypeFeatureChecker
import carouseltype.CarouselTypeFeatureCheckerImpl
import com.jalverex.fever.FeverApplication
import com.jalverex.fever.data.model.feed.FeedItem
import com.jalverex.fever.data.model.feed.feedItemTrackingInfo
import com.jalverex.fever.data.model.feed.feedItemWpfId
import com.jalverex.fever.data.model.feed.feedItemWpfSearchId
import com.jalverex.fever.data.model.story.Story
import com.jalverex.fever.deeplink.model.Deeplink
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import com.jalverex.fever.home.foryou.model.PlanSummary
import di.appComponent
import com.jalverex.webview.utils.Event
import feed.FeedPage
import feedevents.CarouselClicked
import feedevents.FeedLoaded
import feedevents.FirstOpen
import feedskeleton.GetFeedSkeletonUseCase
import feedtracking.PlanClickTrackingInfo
import filtermodel.FilterResponse
import filters.GetFiltersUseCase
import interests.Interest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.LegalRepository
import legalinfo.LegalText
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import planlink.PlanLink
import preferences.AppPreferences
import result.ApiResult
import search.SearchFilter
import search.SearchFilterParams
import search.SearchParams
import search.toSearchFilters
import topspace.GetFeedTopSpace
import topspace.GetFeedTopSpaceImpl
import tracking.TrackingParam
import tracking.TrackingService
import tracking.TrackingSource
import trackinginfo.DefaultTrackingInfo
import trackinginfo.TrackingInfo
import analytics.TrackingUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every dependency has a default taken from Koin's GlobalContext, from appComponent or from a
 * direct instance, so the class can be built with no arguments and still accepts replacements in
 * its constructor.
 */
class CarouselsViewModel(
    internal val getFeedSkeletonUseCase: GetFeedSkeletonUseCase = GlobalContext.get().get(),
    internal val carouselTypeFeatureChecker: CarouselTypeFeatureChecker = CarouselTypeFeatureCheckerImpl(),
    private val getFeedTopSpace: GetFeedTopSpace = GetFeedTopSpaceImpl(),
    private val trackingService: TrackingService = appComponent().trackingService(),
    private val trackingUtils: TrackingUtils = TrackingUtils.getInstance(),
    private val appPreferences: AppPreferences = appComponent().appPreferences(),
    private val legalRepository: LegalRepository = appComponent().legalRepository(),
    internal val getFiltersUseCase: GetFiltersUseCase = GlobalContext.get().get()
) : FeedDataViewModel(appPreferences), KoinComponent {

    /**
     * Rows of the feed list. buildFeedItems makes one row per FeedCarouselItem, keeping their
     * order, and appendLegalInformation can add a legal row later.
     */
    sealed class UiItem {
        /**
         * wpfSearchId is matched against the searchId of the stored filters when the carousel is
         * tapped, which picks the filter sent to search.
         */
        data class FeedCarousel(
            val recommendationTrackerId: String?,
            val recommendationExperiment: String?,
            val feedItem: FeedItem,
            val carouselType: FeedCarouselItem.Carousel.Type,
            val showSeeAll: Boolean,
            val wpfId: String?,
            val wpfSearchId: String?
        ) : UiItem()

        /**
         * The click and page callbacks are lambdas, and lambdas compare by identity, so two
         * instances built from the same stories in different loads are not equal.
         */
        data class FeedStories(
            val recommendationTrackerId: String?,
            val stories: List<Story>,
            val storiesUIVersion: StoriesUiVersion,
            val onItemClick: (Story, Int) -> Unit,
            val onPageSelected: (Int) -> Unit
        ) : UiItem()

        data object EncourageToSearch : UiItem()
        data class LegalInformation(val legalInformation: List<LegalText>?) : UiItem() {
            /**
             * Builds a new list on every read; a null legalInformation gives an empty list.
             */
            val legalInformationTexts: List<CharSequence>
                get() {
                    return mutableListOf<CharSequence>().apply {
                        legalInformation?.forEach { add(it.text) }
                    }
                }
        }
    }

    /**
     * ShowLoading carries the city name while a load runs; Hidden is posted when a load that had a
     * city finishes.
     */
    sealed class CityLoadingState {
        data class ShowLoading(val cityName: String? = null) : CityLoadingState()
        object Hidden : CityLoadingState()
    }

    sealed class FeedState {
        data class ShowFeed(val uiItems: List<UiItem>) : FeedState()
        object Loading : FeedState()
        object Error : FeedState()
        object Empty : FeedState()
    }

    sealed class NavigationEvent {
        data class NavigateToStories(val stories: List<Story>, val currentPosition: Int) : NavigationEvent()
        data class NavigateToDeeplink(val uri: Uri, val source: String) : NavigationEvent()
        data class GoToSearch(
            val showKeyboard: Boolean,
            val params: SearchParams,
            val trackingInfo: TrackingInfo = DefaultTrackingInfo()
        ) : NavigationEvent()
    }

    /**
     * Holds both results once both have been awaited, so they are handled together.
     */
    private data class Response(
        val categoriesResponse: ApiResult<FilterResponse>,
        val feedResponse: ApiResult<FeedPage>
    )

    /**
     * Each value is wrapped in Event; getCurrentFeedUiItems reads the feed rows back out through
     * its content.
     */
    private val _cityLoadingState = MutableLiveData<Event<CityLoadingState>>()
    private val _feedState = MutableLiveData<Event<FeedState>>()
    private val _navigationEvents = MutableLiveData<Event<NavigationEvent>>()

    /**
     * The last stories page position reported, shared by every stories row; it starts at 0 and is
     * compared in onPageChanged to tell direction.
     */
    private var currentPage = 0
    /**
     * Despite the name, holds the search filters from the categories response; it keeps the
     * previous list when a later categories call fails.
     */
    private var feedItems: List<SearchFilter> = emptyList()

    /**
     * Cleared in resetFeed so the carousels of a reloaded feed start without earlier state.
     */
    internal val carouselStates = mutableMapOf<String, CarouselState>()
    private val source = TrackingSource.SOURCE_CAROUSEL.value
    /**
     * The last legal texts that loaded successfully into a shown feed.
     */
    private var legalInformation: List<LegalText>? = null
    /**
     * Lets loadLegalInformation start at most one request for the life of this view model, whether
     * it succeeds or not; resetFeed does not reset it.
     */
    private val legalInfoRequested = AtomicBoolean(false)
    /**
     * The coroutine of the load now running, kept so the next loadFeed can cancel it.
     */
    private var feedJob: Job? = null

    /**
     * loadFeed only launches a coroutine, so trackFirstOpen runs before the feed arrives.
     */
    init {
        loadFeed()
        trackFirstOpen()
    }

    /**
     * The order of checks matters: all interests selected gives AllInterests before the empty
     * check, and any partial selection is sent as its own set.
     */
    private fun updateFilterState() {
        val activeFilters = FeverApplication.getInstance().getSelectedInterests()

        when {
            activeFilters.containsAll(Interest.getAll()) ->
                trackingService.setUserProperty(UserProperty.AllInterests)

            activeFilters.isEmpty() ->
                trackingService.setUserProperty(UserProperty.NoInterests)

            else ->
                trackingService.setUserProperty(UserProperty.Interests(activeFilters))
        }
    }

    /**
     * Returns the launched Job. With no selected city it posts Error and leaves the city loading
     * state untouched. A feed error posts Error even when the categories call succeeded and
     * updated the filters. Both feed outcomes end by hiding the city loading state. If the job is
     * cancelled while awaiting, none of the later steps run.
     */
    fun loadFeed() = viewModelScope.launch {
        feedJob?.cancel()
        // This is the job just launched, so a later loadFeed call can cancel this run.
        feedJob = coroutineContext[Job]
        getSelectedCity()?.let { city ->
            _cityLoadingState.value = Event(CityLoadingState.ShowLoading(city.name))

            // Categories and feed are requested in parallel and shown together
            val categoriesResponse = async(block = FetchFirstPageJob(this@CarouselsViewModel))
            // Both requests start before either is awaited, so waiting on the categories first
            // does not delay the feed.
            val feedResponse = async(block = FetchSecondPageJob(this@CarouselsViewModel))

            val combinedResponse = Response(categoriesResponse.await(), feedResponse.await())

            // Only a successful categories call replaces the stored filters.
            if (combinedResponse.categoriesResponse is ApiResult.Success) {
                feedItems = combinedResponse.categoriesResponse.data.toSearchFilters().filters
            }

            when (combinedResponse.feedResponse) {
                is ApiResult.Error -> {
                    _feedState.value = Event(FeedState.Error)
                }

                is ApiResult.Success -> {
                    trackingService.track(
                        FeedLoaded(
                            combinedResponse.feedResponse.data.recommendationTrackerId,
                            combinedResponse.feedResponse.data.recommendationExperiment,
                            TrackingSource.SOURCE_FEED
                        )
                    )
                    // Runs after the filters are updated, because the See All flag of each
                    // carousel is computed from them.
                    buildFeedItems(combinedResponse.feedResponse.data)
                }
            }
            _cityLoadingState.value = Event(CityLoadingState.Hidden)

        } ?: run {
            _feedState.value = Event(FeedState.Error)
        }
    }

    /**
     * Shows Loading before the new load starts, since loadFeed itself posts no loading feed state.
     */
    private fun resetFeed() {
        _feedState.value = Event(FeedState.Loading)
        carouselStates.clear()
        loadFeed()
    }

    /**
     * The flag is cleared before tracking, so FirstOpen and the interest property are sent once;
     * later calls do nothing.
     */
    fun trackFirstOpen() {
        if (appPreferences.isFirstOpen()) {
            appPreferences.setFirstOpen(false)
            trackingService.track(FirstOpen)
            updateFilterState()
        }
    }

    override fun reloadData() {
        resetFeed()
    }

    fun getTopSpace(): Int {
        return getFeedTopSpace.execute()
    }

    /**
     * Only card and top-x carousels send CarouselClicked. Navigation happens for any type whose
     * wpfSearchId matches a stored filter; with no match, or no filters loaded, nothing happens.
     */
    fun onCarouselItemClick(itemUI: UiItem.FeedCarousel) {
        when (itemUI.feedItem.carouselType) {
            FeedItem.CarouselType.CARD_TYPE,
            FeedItem.CarouselType.TOP_X_TYPE,
                -> {
                trackingService.track(
                    CarouselClicked(
                        TrackingSource.SOURCE_FEED,
                        carouselTypeFeatureChecker.getCarouselVariant(),
                        itemUI.feedItem.feedItemTrackingInfo()
                    )
                )
            }

            else -> {}
        }


        feedItems.firstOrNull { it.searchId == itemUI.wpfSearchId }?.also { planFilters ->

            // Send all selected filters in main search
            val params = SearchParams(filterParams = SearchFilterParams(feedItems, planFilters))

            _navigationEvents.value = Event(NavigationEvent.GoToSearch(showKeyboard = false, params = params))
        }


    }

    /**
     * Builds the click tracking info. A Plan link opens details with its plan id, and a Default
     * link opens details with the summary's own id. A Search link opens search using its external
     * tracking id.
     */
    fun onPlanClick(feedItemPlan: FeedItemPlan, position: Int, trackingInfo: TrackingInfo?) {
        val feedItemTrackingInfo = feedItemPlan.feedItem.feedItemTrackingInfo()
        val planTrackingInfo = PlanClickTrackingInfo(
            source = TrackingSource.SOURCE_FEED, //Constant value.
            carouselSource = TrackingSource.SOURCE_CAROUSEL.value,
            position = position,
            carouselWrapperExtraInfo = feedItemTrackingInfo.extraInfo(),
            carouselSectionTrackingInfo = trackingInfo?.extraInfo(),
            carouselItemExtraInfo = feedItemPlan.planSummary.trackingInfo.extraInfo()
        )

        when (val link = feedItemPlan.planSummary.link) {
            is PlanLink.Plan -> trackPlanClick(link.planId.toString(), position, planTrackingInfo)
            is PlanLink.Search -> {
                _navigationEvents.value = Event(
                    NavigationEvent.GoToSearch(
                        false,
                        params = SearchParams(externalTrackingID = link.search.externalTrackingID),
                        trackingInfo = planTrackingInfo.copy(
                            carouselItemExtraInfo = planTrackingInfo.legacyTrackingInfo.filterKeys { it != TrackingParam.PLAN_ID.value }
                        )
                    )
                )
            }
            PlanLink.Default -> trackPlanClick(feedItemPlan.planSummary.id.toString(), position, planTrackingInfo)
        }
    }

    fun onFeedItemViewed(feedItem: FeedItem, position: Int) {
        // Impressions are sent 1-based: the item at position 0 is tracked as 1.
        trackingUtils.trackImpression(feedItem, position + 1)
    }

    /**
     * The feed is reloaded after tracking.
     */
    fun onSearchClicked(context: Context) {
        trackingService.track(AnalyticsEvent.SearchClicked(context = context, source = TrackingSource.SOURCE_FOR_YOU.value))
        resetFeed()
    }

    fun onFeedItemTapped(feedItem: FeedItem) {
        trackingUtils.trackClick(feedItem)
    }

    /**
     * Each call creates a new Pager whose flow is cached in viewModelScope. Pages hold 10 items,
     * and the next page loads when the user is within 4 items of the loaded end. Placeholders are
     * enabled.
     */
    fun getPlanSummaries(feedCarousel: UiItem.FeedCarousel): Flow<PagingData<PlanSummary>> =
        Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 4, enablePlaceholders = true),
            pagingSourceFactory = PlanSummaryPagerFactory(feedCarousel, this)
        ).flow.cachedIn(viewModelScope)

    fun getFeedState(): LiveData<Event<FeedState>> = _feedState

    fun getNavigationEvents(): LiveData<Event<NavigationEvent>> = _navigationEvents

    fun getCityLoadingState(): LiveData<Event<CityLoadingState>> = _cityLoadingState

    /**
     * With currentPage 2, position 1 tracks previous, 3 tracks next, and 2 tracks nothing; the
     * position is stored in every case.
     */
    fun onPageChanged(position: Int) {
        if (position < currentPage) {
            trackingService.track(AnalyticsEvent.StoryPagePrevious)
        } else if (position > currentPage) {
            trackingService.track(AnalyticsEvent.StoryPageNext)
        }
        currentPage = position
    }

    /**
     * The city's country, lowercased, is sent as the forced language; a missing city or country
     * becomes an empty string. The result goes to LoadSectionsJob on the main dispatcher.
     */
    fun loadLegalInformation() {
        if (legalInfoRequested.compareAndSet(false, true)) {
            viewModelScope.launch {
                val forcedLanguages = getSelectedCity()?.country.orEmpty().lowercase()
                val result = legalRepository.getLegalInformation(forcedLanguages)
                withContext(Dispatchers.Main, LoadSectionsJob(this@CarouselsViewModel, result))
            }
        }
    }

    /**
     * Acts only while a ShowFeed is the current state; otherwise the result is dropped and not
     * stored. Any legal row is removed first, including one built from the feed, and a success
     * adds the new row at the end. For example, [carousel, legal] with a failure becomes
     * [carousel].
     */
    internal fun appendLegalInformation(result: ApiResult<List<LegalText>>) {
        getCurrentFeedUiItems()?.let { uiItems ->
            val updatedUiItems = uiItems.toMutableList().apply {
                // The previous legal block is replaced by the loaded one
                removeAll { it is UiItem.LegalInformation }
                when (result) {
                    is ApiResult.Success -> {
                        legalInformation = result.data
                        add(UiItem.LegalInformation(result.data))
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            _feedState.value = Event(FeedState.ShowFeed(updatedUiItems))
        }
    }

    /**
     * Reads the latest posted value directly, whether or not an observer has handled it.
     */
    private fun getCurrentFeedUiItems() =
        (getFeedState().value?.content as? FeedState.ShowFeed)?.uiItems

    /**
     * Plan details always go to the parent with the carousel source.
     */
    private fun trackPlanClick(planId: String, position: Int, trackingInfo: TrackingInfo?) {
        onPlanClickSource(
            FeedDataViewModel.NavigateToDetailsData(planId, position, TrackingSource.SOURCE_CAROUSEL.value, trackingInfo)
        )
    }

    /**
     * Rows keep the order of response.items, and a page with no items posts Empty instead of an
     * empty ShowFeed.
     */
    private fun buildFeedItems(response: FeedPage) {

        val items = mutableListOf<UiItem>().apply {
            response.items.forEach { feedItem ->
                when (feedItem) {
                    is FeedCarouselItem.Stories -> {
                        add(buildStoriesCarousel(response.recommendationTrackerId, feedItem))
                    }

                    is FeedCarouselItem.Carousel -> {
                        add(
                            UiItem.FeedCarousel(
                                recommendationTrackerId = response.recommendationTrackerId,
                                recommendationExperiment = response.recommendationExperiment,
                                feedItem = feedItem.feedItem,
                                carouselType = feedItem.type,
                                showSeeAll = carouselTypeFeatureChecker.shouldShowSeeAll(feedItem.feedItem, feedItems),
                                wpfId = feedItem.feedItem.feedItemWpfId(),
                                wpfSearchId = feedItem.feedItem.feedItemWpfSearchId()
                            )
                        )
                    }

                    is FeedCarouselItem.Legal -> {
                        add(UiItem.LegalInformation(feedItem.legalInformation))
                    }

                    FeedCarouselItem.EncourageToSearch -> {
                        add(UiItem.EncourageToSearch)
                    }
                }
            }
        }

        _feedState.value = if (items.size > 0) {
            Event(FeedState.ShowFeed(items))
        } else {
            Event(FeedState.Empty)
        }
    }

    /**
     * The callbacks capture storiesItem. The Stories version opens the viewer on the whole list at
     * the tapped position. Any other version opens the tapped story's deeplink.
     */
    private fun buildStoriesCarousel(recommendationTrackerId: String?, storiesItem: FeedCarouselItem.Stories): UiItem.FeedStories {
        return UiItem.FeedStories(
            recommendationTrackerId = recommendationTrackerId,
            stories = storiesItem.stories,
            storiesUIVersion = storiesItem.uiVersion,
            onItemClick = { story: Story, position: Int ->
                trackingService.track(AnalyticsEvent.StoryClicked(story))
                if (storiesItem.uiVersion == StoriesUiVersion.Stories) {
                    _navigationEvents.value = Event(
                        NavigationEvent.NavigateToStories(
                            stories = storiesItem.stories,
                            currentPosition = position
                        )
                    )
                } else {
                    _navigationEvents.value = Event(
                        NavigationEvent.NavigateToDeeplink(
                            uri = Deeplink(story.deeplinkUrl).uri,
                            source = TrackingSource.SOURCE_STORIES.value
                        )
                    )
                }
            },
            onPageSelected = { position -> onPageChanged(position) }
        )
    }

    /**
     * Unlike carousel and plan clicks, this opens search with the keyboard shown and default
     * parameters.
     */
    fun showEncourageToSearch() {
        _navigationEvents.value = Event(NavigationEvent.GoToSearch(showKeyboard = true, params = SearchParams()))
    }
}
