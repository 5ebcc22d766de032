/*
 * Drives the home feed carousel screen: it loads categories and feed data for the current city,
 * turns them into carousel rows and emits screen state, loading state and navigation requests
 * through LiveData. loadFeed runs both fetches in parallel and then hands the feed to
 * buildFeedItems, which maps each carousel state to a row type. Later actions (legal texts, story
 * swipes, category and plan clicks) read the stored categories list and the current ShowFeed list.
 * resetState, called from reloadForCity and refreshForYou, puts the screen back to Initial and
 * loads again.
 */
package app.feed.viewmodel

import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics.SourceName
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem as CarouselItemResult
import catalog.Filters
import com.jalverex.fever.FeverApplication
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.model.feed.domain.getCategoryId
import com.jalverex.fever.data.model.feed.domain.getSearchId
import com.jalverex.fever.data.model.feed.domain.toSearchParams
import com.jalverex.fever.data.model.story.Story
import com.jalverex.fever.deeplink.model.ShortLink
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import component.AppComponent
import eventsource.EventSourceRecorder
import app.tracking.events.AnalyticsEvent
import app.tracking.events.AnalyticsEvent2 as UserEvent
import app.feed.FeedData
import app.feed2.CarouselSeeAllClick
import app.feed2.FeedLoaded
import app.feed2.FirstImpression
import fetch.SuspendFetcher
import app.filters3.FiltersProvider
import home.sections.HomeSectionType
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.LegalRepository
import model.LegalInformation as LegalText
import mapper.toLegalInformation
import app.context.getEnabledNotificationTypes
import app.search.filters.fromKey
import com.jalverex.webview.utils.Event as Resource
import app.notifications2.NotificationChannelSpec
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.search3.ParameterMap
import app.search3.Parameters
import session.SessionPreferences
import app.network.result.Result
import app.network.result.onSuccess
import app.search.filters.CategoryUI
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search.filters.PreselectedDateFilter
import app.search.filters.PreselectedSortingType
import app.search.filters.toFiltersUi
import app.feed.SectionType
import app.feed.carousel.CarouselState
import app.feed3.SkeletonHeightProvider
import app.feed3.SkeletonHeightProviderImpl
import app.tracking2.CarouselFeedItemTrackingInfo
import app.visibility.VisibilityTracker

/**
 * Every dependency has a default taken from the Koin global context or AppComponent, so the class
 * can be built with no arguments; tests can pass their own instances.
 */
class FeedCarouselViewModel(
    internal val getFeedSkeletonUseCase: SuspendFetcher = GlobalContext.get().get(),
    private val carouselTypeFeatureChecker: FeedCategoryFilter = FeedCategoryFilterImpl(),
    private val getFeedTopSpace: SkeletonHeightProvider = SkeletonHeightProviderImpl(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val trackingUtils: VisibilityTracker = GlobalContext.get().get(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val legalRepository: LegalRepository = AppComponent.get().legalRepository(),
    internal val getFiltersUseCase: FiltersProvider = GlobalContext.get().get(),
    private val eventSourceRecorder: EventSourceRecorder = GlobalContext.get().get()
) : NavigateToDetailsViewModel(appPreferences), KoinComponent {

    /**
     * Screen content states; loadFeed emits NoCity both when no city is known and when the feed
     * request fails.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object Empty : ViewState()
        object NoCity : ViewState()
        data class ShowFeed(val uiItems: List<CarouselItem>) : ViewState()
    }

    /**
     * One-shot navigation requests read by the screen from getNavigationEvents.
     */
    sealed class NavigationEvent {
        data class GoToSearch(
            val showKeyboard: Boolean,
            val params: PreSelectedFilterParams,
            val trackingInfo: Parameters = ParameterMap()
        ) : NavigationEvent()

        data class NavigateToDeeplink(
            val uri: Uri,
            val source: String
        ) : NavigationEvent()
    }

    /**
     * Row models rendered by the carousel; buildFeedItems produces them in the order of
     * FeedData.carousels.
     */
    sealed class CarouselItem {
        data class FeedCarousel(
            val recommendationTrackerId: String?,
            val recommendationExperiment: String?,
            val feedItem: FeedItem,
            val carouselType: HomeSectionType,
            val showSeeAll: Boolean,
            val wpfId: String?,
            val wpfSearchId: String?
        ) : CarouselItem()

        data class CategoryCarousel(
            val categories: List<CategoryUI>
        ) : CarouselItem()

        /**
         * The click and page callbacks are closures over this view model, built in
         * createStoriesItem.
         */
        data class FeedStories(
            val recommendationTrackerId: String?,
            val stories: List<Story>,
            val onItemClick: (Story, Int) -> Unit,
            val onPageSelected: (Int) -> Unit
        ) : CarouselItem()

        data object EncourageToSearch : CarouselItem()

        data class LegalInformation(
            val legalInformation: List<LegalText>?
        ) : CarouselItem() {
            /**
             * A null legalInformation list yields an empty list rather than null.
             */
            fun getLegalInformationTexts(): List<CharSequence> {
                return mutableListOf<CharSequence>().apply {
                    legalInformation?.forEach {
                        add(it.value)
                    }
                }
            }
        }
    }

    /**
     * Loading overlay state; ShowLoading carries the city name shown while the feed loads.
     */
    sealed class LoadingState {
        data class ShowLoading(
            val cityName: String? = null
        ) : LoadingState()

        object HideLoading : LoadingState()
    }

    /**
     * Holds the list from the last successful legal fetch, set in appendLegalInformation.
     */
    private var legalInformation: List<LegalText>? = null

    /**
     * Last stories page seen, shared by every stories row; onPageChanged compares against it to
     * tell swipe direction, and resetState does not reset it.
     */
    private var currentPage = 0

    /**
     * Pairs the two parallel fetch results so loadFeed can handle them together after both awaits.
     */
    private data class Response(
        val categoriesResponse: Result<Filters>,
        val feedResponse: Result<FeedData>
    )

    /**
     * Filter categories from the last successful categories fetch; a failed fetch keeps the
     * previous list. Used for see-all flags and search preselection.
     */
    private var categories: List<CategoryUI> = listOf()

    override fun reloadForCity() {
        resetState()
    }

    private val cityLoadingState = MutableLiveData<Resource<LoadingState>>()
    private val feedState = MutableLiveData<Resource<ViewState>>()
    private val navigationEvents = MutableLiveData<Resource<NavigationEvent>>()
    private val extraParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * Guards loadLegalInformation so the legal fetch starts at most once per view model instance.
     */
    private val legalFetchStarted = AtomicBoolean(false)

    /**
     * The loadFeed coroutine currently running, kept so a new load can cancel it.
     */
    private var feedJob: Job? = null

    /**
     * The first feed load starts as soon as the view model is created, before any observer is
     * attached.
     */
    init {
        loadFeed()
        handleFirstLaunch()
    }

    private val source = SourceName.SOURCE_CAROUSEL.sourceName

    fun getFeedTopSpace() = getFeedTopSpace.getHeight()

    /**
     * A new call cancels the previous load, so only the newest load can write the feed state. A
     * cancelled load never reaches HideLoading, which is left to the newer one.
     */
    fun loadFeed() = viewModelScope.launch {
        feedJob?.cancel()
        // Inside launch, coroutineContext[Job] is the job of this launch, which the next call will
        // cancel.
        feedJob = coroutineContext[Job]
        // Without a current city no request is made and NoCity is shown; the loading overlay is
        // never shown on that branch.
        getCurrentCity()?.apply {
            cityLoadingState.value = Resource(LoadingState.ShowLoading(cityName = name))
            // The local name categories shadows the field, which is why the assignment below uses
            // this@FeedCarouselViewModel.
            val categories = async(block = LoadPlansCoroutine(this@FeedCarouselViewModel))
            val feeds = async(block = LoadSecondaryCoroutine(this@FeedCarouselViewModel))
            val respObj = Response(categories.await(), feeds.await())
            // Categories are stored before buildFeedItems runs, because the see-all flag of each
            // carousel is computed against them.
            if (respObj.categoriesResponse is Result.Success) {
                val filters = toFiltersUi(respObj.categoriesResponse.data)
                this@FeedCarouselViewModel.categories = filters.whatFilter
            }
            when (val currentFeedData = respObj.feedResponse) {
                is Result.Success -> {
                    trackingService.trackAction(
                        FeedLoaded(
                            currentFeedData.data.recommendationTrackerId,
                            currentFeedData.data.recommendationExperiment,
                            eventSourceRecorder
                        )
                    )
                    buildFeedItems(currentFeedData.data)
                }
                is Result.Error -> {
                    feedState.value = Resource(ViewState.NoCity)
                }
            }
            cityLoadingState.value = Resource(LoadingState.HideLoading)
        } ?: run {
            feedState.value = Resource(ViewState.NoCity)
        }
    }

    /**
     * Produces one row per carousel state, keeping their order, and sets ShowFeed; an empty
     * carousels list gives Empty instead.
     */
    private fun buildFeedItems(feedData: FeedData) {
        val feedItems = mutableListOf<CarouselItem>()

        for (feedItem in feedData.carousels) {
            when (feedItem) {

                is CarouselState.FeedCarousel -> {

                    // One-to-one mapping; being an exhaustive when, a new SectionType value must
                    // be added here before this compiles.
                    val homeSectionType =
                        when (feedItem.carouselType) {
                            SectionType.TOP_X_TYPE -> HomeSectionType.TOP_X_TYPE
                            SectionType.UPCOMING_EVENTS -> HomeSectionType.UPCOMING_EVENTS
                            SectionType.BANNER -> HomeSectionType.BANNER
                            SectionType.CARD_TYPE -> HomeSectionType.CARD_TYPE
                            SectionType.MULTI_COLUMN_PLANS -> HomeSectionType.MULTI_COLUMN_PLANS
                        }
                    // Arguments are positional: showSeeAll comes from matchesCategory against the
                    // stored categories, and wpfId takes the item's category id.
                    feedItems.add(
                        CarouselItem.FeedCarousel(
                            feedData.recommendationTrackerId,
                            feedData.recommendationExperiment,
                            feedItem.feedItem,
                            homeSectionType,
                            carouselTypeFeatureChecker.matchesCategory(
                                feedItem.feedItem,
                                categories
                            ),
                            feedItem.feedItem.getCategoryId(),
                            wpfSearchId = feedItem.feedItem.getSearchId()
                        )
                    )
                }

                is CarouselState.FeedStories -> {
                    feedItems.add(
                        createStoriesItem(
                            feedData.recommendationTrackerId,
                            feedItem
                        )
                    )
                }

                is CarouselState.LegalInformation -> {
                    // Raw legal entries are converted with toLegalInformation; a null list stays
                    // null.
                    feedItems.add(
                        CarouselItem.LegalInformation(feedItem.legalInformation?.map(::toLegalInformation))
                    )
                }

                is CarouselState.EncourageToSearch -> {
                    feedItems.add(
                        CarouselItem.EncourageToSearch
                    )
                }

                is CarouselState.CategoryCarousel -> {
                    feedItems.add(
                        CarouselItem.CategoryCarousel(
                            categories = feedItem.categories
                        )
                    )
                }
            }
        }

        // Example: three carousel states give ShowFeed with three rows, and zero give Empty.
        feedState.value = if (feedItems.size > 0) Resource(
            ViewState.ShowFeed(feedItems)
        ) else Resource(
            ViewState.Empty
        )
    }

    /**
     * Story clicks track a story event and emit a deeplink navigation tagged with the stories
     * source; page changes go to onPageChanged.
     */
    private fun createStoriesItem(
        recommendationTrackerId: String?,
        storiesSkeletonItem: CarouselState.FeedStories
    ): CarouselItem.FeedStories {
        return CarouselItem.FeedStories(
            recommendationTrackerId,
            storiesSkeletonItem.stories,
            onItemClick = { story, storyPosition ->
                trackingService.trackAction(AnalyticsEvent.StoryEvent(story))
                val deeplink = ShortLink(story.deeplinkUrl).toUri()
                navigationEvents.value = Resource(
                    NavigationEvent.NavigateToDeeplink(
                        deeplink,
                        SourceName.SOURCE_STORIES.sourceName
                    )
                )
            },
            onPageSelected = { page ->
                onPageChanged(page)
            }
        )
    }

    fun getFeedState(): LiveData<Resource<ViewState>> = feedState
    fun getNavigationEvents(): LiveData<Resource<NavigationEvent>> = navigationEvents
    fun getCityLoadingState(): LiveData<Resource<LoadingState>> = cityLoadingState

    /**
     * Example: with currentPage 2, page 1 tracks a previous swipe, page 3 a next swipe, and page 2
     * tracks nothing; currentPage is updated in every case.
     */
    fun onPageChanged(page: Int) {
        if (page < currentPage) {
            trackingService.trackAction(AnalyticsEvent.MultipleVideoSwipePrevious)
        } else if (page > currentPage) {
            trackingService.trackAction(AnalyticsEvent.MultipleVideoSwipeNext)
        }

        currentPage = page
    }

    /**
     * Only the first call starts a fetch, because compareAndSet flips the flag once and nothing
     * clears it; later calls, even after a refresh, return at once.
     */
    fun loadLegalInformation() {
        if (!legalFetchStarted.compareAndSet(false, true)) return
        viewModelScope.launch {

            // With no current city the country is sent as an empty string.
            val country = getCurrentCity()?.country ?: ""
            // Locale.ROOT keeps lowercasing independent of the device locale.
            val infoResult = legalRepository.getLegalInformation(country = country.lowercase(Locale.ROOT))
            // The result block runs on the main dispatcher, where LiveData values must be set.
            withContext(Dispatchers.Main, LoadFeedCoroutine(this@FeedCarouselViewModel, infoResult))
        }
    }

    /**
     * The search screen gets the full category list plus the chosen one; a null category means no
     * preselection.
     */
    fun navigateToSearch(category: CategoryUI?, trackingInfo: Parameters) {
        val params = PreSelectedFilterParams(
            preselectedCategory = PreselectedCategory(
                categories = categories,
                selected = category
            )
        )
        navigationEvents.value = Resource(
            NavigationEvent.GoToSearch(
                showKeyboard = false,
                params = params,
                trackingInfo = trackingInfo
            )
        )
    }

    /**
     * Opens search with the keyboard up and default filter parameters.
     */
    fun openSearchWithKeyboard() {
        navigationEvents.value = Resource(
            NavigationEvent.GoToSearch(
                showKeyboard = true,
                params = PreSelectedFilterParams()
            )
        )
    }

    /**
     * The see-all click is tracked before the navigation event is emitted.
     */
    fun onCategoryClick(category: CategoryUI? = null, trackingInfo: Parameters) {
        trackingService.trackAction(
            CarouselSeeAllClick(
                SourceName.SOURCE_FEED,
                trackingInfo
            )
        )
        navigateToSearch(category, trackingInfo)
    }

    /**
     * Looks up the stored category whose id equals the row's wpfSearchId; with no match, search
     * opens with no category selected.
     */
    fun onCarouselItemClick(itemUI: CarouselItem.FeedCarousel, trackingInfo: Parameters) {
        val category =
            categories.firstOrNull { category -> category.categoryId == itemUI.wpfSearchId }
        onCategoryClick(category, trackingInfo)
    }

    /**
     * Tracks the pull to refresh, records the feed as event source for later events such as
     * FeedLoaded, then reloads.
     */
    fun refreshForYou(context: Context) {
        trackingService.trackAction(
            AnalyticsEvent.PullToRefresh(
                context,
                eventSource = SourceName.SOURCE_FOR_YOU.sourceName
            )
        )
        eventSourceRecorder.record(SourceName.SOURCE_FEED.sourceName)
        resetState()
    }

    /**
     * Emitting Initial first clears the visible feed, so appendLegalInformation ignores any legal
     * result that arrives before the new ShowFeed.
     */
    private fun resetState() {
        feedState.value = Resource(ViewState.Initial)
        extraParams.clear()
        loadFeed()
    }

    /**
     * The flag is cleared before tracking, so the first-impression events are sent once per stored
     * preference value, not once per view model.
     */
    fun handleFirstLaunch() {
        if (appPreferences.isFirstImpression) {
            appPreferences.isFirstImpression = false
            trackingService.trackAction(FirstImpression)
            trackFilterSelection()
        }
    }

    /**
     * Cases are checked in order: if the full channel list were empty, containsAll would be true
     * and an empty selection would still count as all channels.
     */
    private fun trackFilterSelection() {
        val selectedCategories = FeverApplication.instance.getEnabledNotificationTypes()
        val allCategories = NotificationChannelSpec.getAllChannels()

        when {
            selectedCategories.containsAll(allCategories) -> {
                trackingService.trackEvent(UserEvent.AllNotificationsChannel)
            }
            selectedCategories.isEmpty() -> {
                trackingService.trackEvent(UserEvent.NoneNotificationChannel)
            }
            else -> {
                trackingService.trackEvent(
                    UserEvent.AtLeastOneNotificationChannel(
                        selectedCategories
                    )
                )
            }
        }
    }

    /**
     * Acts only when the current state is ShowFeed; otherwise the result is dropped. Any earlier
     * legal rows are removed first, so on failure the feed is emitted again without a legal block.
     */
    internal fun appendLegalInformation(result: Result<List<LegalText>>) {

        getFeedItems()?.apply {
            // Drop any earlier legal block before appending the fresh one
            val feedItems = toMutableList().also { it.removeAll { item -> item is CarouselItem.LegalInformation } }

            result.onSuccess {
                legalInformation = it.data
                feedItems.add(CarouselItem.LegalInformation(it.data))
            }

            feedState.value = Resource(ViewState.ShowFeed(feedItems))
        }
    }

    /**
     * Returns null when there is no value yet or the state is anything other than ShowFeed.
     */
    private fun getFeedItems(): List<CarouselItem>? =
        (getFeedState().value?.peekContent() as? ViewState.ShowFeed)?.uiItems

    /**
     * Passes the plan to the base class details navigation, tagged with the carousel source.
     */
    private fun navigateToCarousel(planId: String, position: Int, trackingInfo: Parameters) {
        navigateToDetails(
            NavigateToDetailsViewModel.NavigateToDetailsData(
                planId,
                position,
                SourceName.SOURCE_CAROUSEL.sourceName,
                trackingInfo
            )
        )
    }

    /**
     * Builds one tracking payload from the carousel, the optional feed label info and the plan,
     * then opens plan details or search depending on the action type; Unknown does nothing.
     */
    fun onFeedItemPlanClick(feedItemPlan: FeedItemPlan, trackingInfo: Parameters?) {

        val souceTrakingData = feedItemPlan.feedItem.toSearchParams()

        val carouselItemResult = feedItemPlan.carouselItemResult
        // The params maps are cast to Map<String, Any>; feedLabelTrackingParams is null when
        // trackingInfo is null.
        val trackingParams = CarouselFeedItemTrackingInfo(
            feedSource = SourceName.SOURCE_FEED,
            source = SourceName.SOURCE_CAROUSEL.sourceName,
            positionInCarousel = carouselItemResult.position,
            carouselTrackingParams = souceTrakingData.params as Map<String, Any>,
            feedLabelTrackingParams = trackingInfo?.params as Map<String, Any>?,
            planTrackingParams = carouselItemResult.trackingInfo.params as Map<String, Any>
        )

        // PlanDetail opens details by plan id as text; Search opens search with filters taken from
        // the action parameters.
        when (val type = carouselItemResult.actionItem) {
            is CarouselItemResult.PlanDetail -> {
                navigateToCarousel(
                    type.planId.toString(),
                    carouselItemResult.position,
                    trackingParams
                )
            }
            is CarouselItemResult.Search -> {

                // The plan id is not relevant once the user lands on search results
                val filteredParamsMap = trackingParams.planTrackingParams.filterKeys { key ->
                    key != PropertyName.PLAN_ID.propertyName
                }

                // The category is looked up among the stored categories by id and is null if none
                // match; the date and sort filters are null when the action gives none.
                val params = PreSelectedFilterParams(
                    query = type.params.query,
                    cityCode = type.params.cityCode,
                    preselectedCategory = PreselectedCategory(
                        selected = categories.firstOrNull { it.categoryId == type.params.categoryId }
                    ),
                    preselectedDateFilter = PreselectedDateFilter(
                        selected = type.params.dateFilter?.toDateFilter()
                    ),
                    preselectedSortingType = PreselectedSortingType(
                        selected = type.params.sort?.fromKey()
                    )
                )

                // The plan tracking map without the plan id replaces the original one in a copy of
                // the payload.
                navigationEvents.value = Resource(
                    NavigationEvent.GoToSearch(
                        showKeyboard = false,
                        params = params,
                        trackingInfo = trackingParams.copy(planTrackingParams = filteredParamsMap)
                    )
                )
            }
            CarouselItemResult.Unknown -> Unit
        }
    }
}

/** The search filter's date for a plan's search action: the named presets keep their name, any other range is a custom one. */
private fun app.search3.DatePreset.toDateFilter(): app.search.filters.DateSelection {
    // The range is built for every preset but is used only by the Weekend and custom results.
    val range = app.search.filters.DateSelectionUI(dateSelection.startDate, dateSelection.endDate)
    return when (this) {
        app.search3.DatePreset.AllDates -> app.search.filters.DateSelection.AllDates
        app.search3.DatePreset.Today -> app.search.filters.DateSelection.Today
        app.search3.DatePreset.Tomorrow -> app.search.filters.DateSelection.Tomorrow
        is app.search3.DatePreset.Weekend -> app.search.filters.DateSelection.Weekend(range)
        else -> app.search.filters.DateSelection.CustomSelection(range)
    }
}
