/*
 * Runs the feed screen. Construction starts four coroutines on viewModelScope. One shows loyalty
 * onboarding or else a rate prompt or ticket shortcut, one loads the filters, one maps the loyalty
 * state into the top bar, and one fetches the user's tickets, which feed the highlighted wallet
 * banner and the image URL list. Results reach the UI through LiveData of one-time Resource
 * wrappers for navigation, post-purchase actions and modal targets, a LiveData screen state,
 * Compose State for the city name and carousel visibility, and a StateFlow of image URLs. Fields
 * such as ticketPlanIds, categories and dateTypeFilters keep their empty initial values until
 * their load succeeds. As a lifecycle observer, onResume reloads the banner and resets the feed
 * when the stored city changes.
 */
package app.feed.viewmodel

import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics.SourceName
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.filter.CategoryFilter
import experiments.plan.ExperimentPlanQuota
import experiments.plan.PlanQuota as PreviousDaysFeatureChecker
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import app.context.isWithinDays
import app.context.parseIsoToDate
import component.AppComponent
import billing.plans.HighlightedWalletSource
import billing.plans.PlanListProvider
import com.jalverex.webview.utils.Event as Resource
import app.filters3.FiltersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.location.Analytics
import app.feed3.LoyaltyCarouselState as FeedFeature
import app.feed3.LoyaltyPromptUseCase
import app.feed3.LoyaltyState
import app.feed3.LoyaltyStateMapper
import app.feed3.LoyaltyStateMapperImpl
import app.feed3.LoyaltyTypeResolver
import mappers.DefaultLoyaltyFeatureMapper
import mappers.LoyaltyFeatureMapper
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import analytics2.AnalyticsTracker as AnalyticsTrackerDefaults
import analytics2.AnalyticsEvent as PerformanceEvent
import session.SessionPreferences
import app.api.PlanRatingApi
import app.remote.api.LoyaltyApi2
import app.remote.api.TicketApi
import app.network.result.Result
import app.network.result.getOrNull
import app.search.filters.CategoryUI
import app.search.filters.DateSelection
import app.search.filters.DateSelectionsSupplier
import app.search.filters.DefaultDateFilterSource as DefaultDateSelectionsSupplier
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search.filters.PreselectedDateFilter
import app.search.filters.toCategoryUI
import foryou.topbar.FeedTopBarState
import foryou.topbar.HighlightedFeature
import app.tracking.events.AnalyticsEvent
import app.dorralio.DorraLioPreview
import dorralio.collectCodes
import wallet.WalletModule
import app.wallet.WalletBannerEvent

/**
 * ViewModel for the feed screen.
 *
 * Handles:
 * - User tickets, rate prompts and ticket shortcuts.
 * - Loyalty information shown in the top bar and virtual wallet banners.
 * - Filters, navigation intents and UI state using [NavigationCommand] and [ScreenState].
 */
class FeedViewModel(
    internal val userTicketsRepository: TicketApi = AppComponent.get().provideUserTicketsRepository(),
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    private val ratePlanService: PlanRatingApi = AppComponent.get().provideRatePlanRepository(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val shortcutsFeatureChecker: LoyaltyOnboardingGate = ExperimentLoyaltyOnboardingGate(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val getFiltersUseCase: FiltersProvider = GlobalContext.get().get(),
    private val getDateTypeFilters: DateSelectionsSupplier = DefaultDateSelectionsSupplier(),
    private val getOnboardingInfo: LoyaltyTypeResolver = LoyaltyTypeResolver(),
    private val getHighlightedFeatureUseCase: LoyaltyPromptUseCase = LoyaltyPromptUseCase(),
    private val previousDaysStartEventFeatureChecker: PreviousDaysFeatureChecker = ExperimentPlanQuota(GlobalContext.get().get()),
    private val getFeedLoyaltyFeatureUseCase: LoyaltyStateMapper = LoyaltyStateMapperImpl(),
    private val getHighlightedDorraLioInfoUseCase: HighlightedWalletSource = WalletModule.defaultModule.createWalletInteractor(),
    private val getAvailableVirtualWalletsUseCase: PlanListProvider = WalletModule.defaultModule.createBalanceRepository(),
    private val loyaltyFeatureMapper: LoyaltyFeatureMapper = DefaultLoyaltyFeatureMapper(),
    private val performanceTracking: AnalyticsTrackerDefaults = GlobalContext.get().get(),
    private val locationManager: Analytics = Analytics.AnalyticsHolder.getInstance(),
    private val showCategoryCarouselOnFeedFeatureChecker: CategoryFilter = GlobalContext.get().get(),
) : ViewModel(), DefaultLifecycleObserver, KoinComponent {

    /** Current loyalty tier status. */
    private var loyaltyStatus: LoyaltyStatus? = null

    /** Currently highlighted virtual wallet. */
    private var highlightedPlan: DorraLioPreview? = null

    /** One-time events for onboarding, rate prompts and ticket shortcuts. */
    private val navigationEvents = MutableLiveData<Resource<PostPurchaseAction>>()

    /** Live data for one-time navigation commands. */
    private val viewActions = MutableLiveData<Resource<NavigationCommand>>()

    /** Current highlighted feature state of the top bar. */
    val loyaltyState = FeedTopBarState()

    /** Whether the filters could be loaded. */
    private val loyaltyLoading = MutableLiveData<Boolean>()

    /** Navigation events to the filters calendar. */
    private val modalEvents = MutableLiveData<Resource<NavigationTarget>>()

    // Holds the list that loadUserTickets hands to TicketImagesCollector and then publishes. It is
    // never set when the ticket request fails or the previous-days check is disabled.
    private val activeTicketsLive = MutableLiveData<List<String>>()

    /** Wallet banner state. */
    private val screenState = MutableLiveData<ScreenState>()

    /** Internal mutable state for the city name. */
    private val _cityName = mutableStateOf("")

    /** Read-only state exposing the city name. */
    private val cityName: State<String> = _cityName

    // Changed only through updateImageUrls, which appends and never removes entries, so the
    // published list only grows.
    private val _imageUrls = MutableStateFlow<List<String>>(emptyList())
    private val imageUrls: StateFlow<List<String>> = _imageUrls.asStateFlow()

    // Every URL ever appended to _imageUrls. It is never cleared, so each URL is published at most
    // once for the life of this ViewModel.
    private val seenImageUrls = mutableSetOf<String>()

    // Filled by loadLoyaltyInfo on a successful filter load and read by buildFilterState. Until
    // then filter state is built from empty lists, with nothing preselected.
    private var dateTypeFilters: List<DateSelection> = emptyList()
    private var categories: List<CategoryUI> = emptyList()
    // Captured from preferences at construction so that onResume can tell whether the city changed
    // since the last check.
    private var city: City? = appPreferences.currentCity
    // Plan ids of the last successfully fetched tickets. loadRatePlans reuses them from onResume
    // and reloadRatePlans, and they are empty until the first ticket fetch succeeds.
    private var ticketPlanIds: List<String> = emptyList()
    private var categoryCarouselVisible = mutableStateOf(false)
    // The same MutableState instance as categoryCarouselVisible, so a write through the exposed
    // getter also changes the value loadLoyaltyInfo sets.
    private var categoryCarouselVisibleView: MutableState<Boolean> = categoryCarouselVisible

    init {
        loadOnboardingInfo()
        loadLoyaltyInfo()
        observeHighlightedFeature()
        loadUserTickets()
        // Starts the feed load-time measurement. Nothing in this class ends it.
        performanceTracking.startTrack(PerformanceEvent.FeedLoadTime)
    }

    // Runs from init and, on success, starts the wallet banner load through loadRatePlans before
    // the optional previous-days step.
    private fun loadUserTickets(): Job = viewModelScope.launch {
        // A failed request leaves ticketPlanIds empty and publishes no active tickets.
        val result = userTicketsRepository.getTickets(1)
        if (result !is Result.Success) return@launch
        // A null results list gives no plan ids, so the banner is then looked up for an empty id
        // list.
        ticketPlanIds = result.data.results?.map { item -> item.planId.toString() } ?: emptyList()
        loadRatePlans(ticketPlanIds)

        // Without the previous-days experiment, activeTicketsLive is never updated by this load.
        if (!previousDaysStartEventFeatureChecker.isEnabled()) return@launch
        val previousDays = previousDaysStartEventFeatureChecker.getLimit()
        val tickets = ArrayList<String>()
        for (item in result.data.results) {
            val startsAt = parseIsoToDate(item.startsAtIso)
            val endsAt = parseIsoToDate(item.endsAtIso)
            // Only tickets whose start and end dates fall within the configured number of days
            // have their details collected into the shared list.
            if (isWithinDays(startsAt, endsAt, remainingDays = previousDays.toLong())) {
                userTicketsRepository.getTicket(item.id).collect(TicketImagesCollector(tickets))
            }
        }

        // Published once, after every matching ticket's detail flow has been collected.
        activeTicketsLive.value = tickets
    }

    // Started by loadRatePlans only when a highlighted wallet was found, so its URLs are added
    // after that wallet's own code image.
    private fun loadShortcutTicket() {
        viewModelScope.launch {
            // A null wallet list yields no URLs, which leaves the published list as it is.
            val imageUrls = getAvailableVirtualWalletsUseCase()?.collectCodes() ?: emptyList()
            updateImageUrls(imageUrls)
        }
    }

    // Shows a rating prompt as a side effect. It returns true only when shouldRatePlan yields a
    // value, and that value has just been sent as a RatePostPlan event.
    private suspend fun isRatePlanAvailable(): Boolean {
        val ratePlan =
            ratePlanService.shouldRatePlan().getOrNull()
        return if (ratePlan != null) {
            navigationEvents.value = Resource(PostPurchaseAction.RatePostPlan(ratePlan))
            true
        } else {
            false
        }
    }

    // With a highlighted wallet, this stores its preview for onHighlightedPlanClick, shows the
    // banner content, tracks the load, adds the code image URL if there is one and loads the
    // wallet code URLs. Without one, the screen state becomes Unavailable.
    private fun loadRatePlans(ticketIds: List<String>) {
        viewModelScope.launch {
            val plan = getHighlightedDorraLioInfoUseCase.getHighlightedWalletFor(ticketIds)
            plan?.let {
                setHighlightedPlan(it.dorraLioPreview)
                screenState.value = ScreenState.Content(it.toWalletBannerState())
                trackingService.trackAction(WalletBannerEvent.LoadDorraLioBanner(it.dorraLioPreview.id))
                val url = it.dorraLioPreview.code?.imageUrl
                if (url != null) updateImageUrls(listOf(url))
                loadShortcutTicket()
            } ?: run { screenState.value = ScreenState.Unavailable }
        }
    }

    // Uses postValue rather than a direct set, so the event is delivered on the main thread
    // whichever thread calls this. A null ticket emits nothing.
    private fun emitTicketDetail(ticket: Ticket?) {
        if (ticket == null) return
        navigationEvents.postValue(Resource(PostPurchaseAction.TicketShortcut(ticket)))
    }

    /**
     * Navigates to the profile screen.
     */
    private fun openLoyaltyStatus() {
        // Reached from onLoyaltyStateChanged when the top bar holds HiddenFeature.
        trackingService.trackAction(AnalyticsEvent.AttemptInviteFriends)
        viewActions.value = Resource(NavigationCommand.NavigateToProfile)
    }

    /**
     * Refreshes loyalty status if the feature is visible in the top bar.
     */
    fun refreshLoyaltyStatus(): Job = viewModelScope.launch {
        // Only the two loyalty variants are refreshed. NoFeature, HiddenFeature or any other value
        // makes this a no-op.
        val hasLoyaltyFeature = loyaltyState.feature.value is HighlightedFeature.LoyaltyFeature
            || loyaltyState.feature.value is HighlightedFeature.LockedLoyaltyFeature
        if (!hasLoyaltyFeature) return@launch
        // The flag passed is whether a status is already stored. The stored loyaltyStatus itself
        // is left unchanged here; only the top-bar feature is replaced.
        val result = loyaltyRepository.fetchLoyaltyInfo(getLoyaltyStatus() != null)
        if (result is Result.Success) {
            loyaltyState.setFeature(result.data.loyaltyStatus.toFeedLoyaltyState())
        }
    }

    /**
     * Handles changes in the loyalty state from the top bar.
     */
    fun onLoyaltyStateChanged(state: HighlightedFeature) {
        // Each handled case tracks its analytics first and then emits one navigation command. Any
        // other loyalty subtype or NoFeature does nothing.
        when (state) {
            is HighlightedFeature.LockedLoyaltyFeature -> {
                trackingService.trackAction(AnalyticsEvent.ActionEvent(PropertyName.ACTION_LOYALTY_INFO.propertyName))
                trackingService.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(SourceName.SOURCE_FOR_YOU.sourceName))
                // The locked variant carries its own urlRes, which is forwarded to the loyalty
                // info destination.
                viewActions.value = Resource(NavigationCommand.NavigateToLoyaltyInfo(state.urlRes))
            }

            is HighlightedFeature.LoyaltyFeature.ShowPointsLoyaltyFeature -> {
                trackingService.trackAction(AnalyticsEvent.ActionEvent(PropertyName.ACTION_LOYALTY_INFO.propertyName))
                trackingService.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(SourceName.SOURCE_FOR_YOU.sourceName))
                viewActions.value = Resource(NavigationCommand.NavigateToTickets)
            }

            is HighlightedFeature.LoyaltyFeature.ShowCashbackLoyaltyFeature -> {
                trackingService.trackAction(AnalyticsEvent.ActionEvent(PropertyName.ACTION_LOYALTY_STATUS.propertyName))
                viewActions.value = Resource(NavigationCommand.NavigateToCalendar)
            }

            is HighlightedFeature.HiddenFeature -> openLoyaltyStatus()

            else -> Unit
        }
    }

    /**
     * Navigates to the search screen from the feed.
     */
    fun openFeedSearch() {
        trackingService.trackAction(AnalyticsEvent.TapSearchScreen(SourceName.SOURCE_FEED.sourceName))
        viewActions.value = Resource(NavigationCommand.NavigateToSearchScreen(true, true))
    }

    /**
     * Sets the current loyalty status.
     */
    fun setLoyaltyStatus(status: LoyaltyStatus?) {
        loyaltyStatus = status
    }

    /**
     * Sets the highlighted plan.
     */
    fun setHighlightedPlan(plan: DorraLioPreview?) {
        highlightedPlan = plan
    }

    /**
     * Adds the image URLs that were not seen before to those already published.
     */
    fun updateImageUrls(imgUrls: List<String>) {
        var current: List<String>
        // Retried until the state flow accepts the new value
        do {
            current = _imageUrls.value
            // Only URLs added to seenImageUrls by this call are appended. For example, if "a" was
            // published earlier, passing ["a", "b"] publishes ["a", "b"], and passing ["a"] again
            // leaves it unchanged.
            val publishedUrls = current + imgUrls.filter { seenImageUrls.add(it) }
        } while (!_imageUrls.compareAndSet(current, publishedUrls))
    }

    // Exposes the read-only view of the URL flow, so callers can observe the list but not change
    // it.
    fun getImageUrls(): StateFlow<List<String>> = imageUrls

    /**
     * Navigates to the feed screen.
     */
    fun openFeedScreen() {
        // Returning to the feed is emitted as NavigateBack, not as a new navigation.
        trackingService.trackAction(AnalyticsEvent.TapOnFeed(SourceName.SOURCE_FEED))
        viewActions.value = Resource(NavigationCommand.NavigateBack)
    }

    /**
     * Loads the filters and prepares the filter state accordingly.
     */
    fun loadLoyaltyInfo() {
        // Called from init, from onResume on a city change and from reloadLoyaltyInfo. Each call
        // launches a separate load, and the last one to finish sets the fields.
        viewModelScope.launch {
            val result = getFiltersUseCase()
            if (result is Result.Success) {
                // Set to true before the filter fields are filled, so an observer of the flag can
                // see true slightly before categories are updated.
                loyaltyLoading.value = true
                dateTypeFilters = getDateTypeFilters()
                categories = result.data.whatFilter.map { it.toCategoryUI() }
                // Only the first component of filterCategories' result is used, as the carousel
                // visibility flag.
                categoryCarouselVisible.value = showCategoryCarouselOnFeedFeatureChecker.filterCategories(categories).first
            } else {
                loyaltyLoading.value = false
            }
        }
    }

    /**
     * Opens the filters calendar.
     */
    fun openForYouFilters() {
        trackingService.trackAction(AnalyticsEvent.TapOnFilterButton(SourceName.SOURCE_FOR_YOU.sourceName))
        // Preselects only the date. With loaded filters containing AllDates, the calendar opens
        // with AllDates chosen and no category chosen.
        val state = buildFilterState(shouldPreselectCategory = false, shouldPreselectDate = true)
        modalEvents.value = Resource(FiltersCalendar(state))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        trackingService.trackAction(AnalyticsEvent.TrackSource(SourceName.SOURCE_FEED))
        locationManager.trackLocation(SourceName.SOURCE_FEED, true)
        // Reloads the banner with the last known plan ids, which stay empty until the first ticket
        // fetch succeeds.
        loadRatePlans(ticketPlanIds)
        val city = appPreferences.currentCity
        // A missing city shows an empty name.
        _cityName.value = city?.name ?: ""
        // Compares ids, not objects. A null stored city and a null current city count as
        // unchanged. A change emits ResetFeed, records the new city and reloads the filters.
        if (this.city?.id != city?.id) {
            viewActions.value = Resource(NavigationCommand.ResetFeed)
            this.city = city
            loadLoyaltyInfo()
        }
    }

    /**
     * Gets current loyalty status.
     */
    fun getLoyaltyStatus(): LoyaltyStatus? {
        return loyaltyStatus
    }

    /**
     * Loads onboarding info
     */
    fun loadOnboardingInfo() {
        // Onboarding takes precedence. When either onboarding event is emitted, neither the rate
        // prompt nor the ticket shortcut is tried during this load.
        viewModelScope.launch {
            when (getOnboardingInfo.getLoyaltyState()) {
                LoyaltyState.CashbackState -> {
                    navigationEvents.value = Resource(PostPurchaseAction.LoyaltyCashbackOnboarding)
                }

                LoyaltyState.PointsState -> {
                    navigationEvents.value = Resource(PostPurchaseAction.LoyaltyPointsOnboarding)
                }

                else -> checkRatePlanAndLoad()
            }
        }
    }

    // The ticket shortcut is tried only when no rate prompt was emitted, so at most one of the two
    // is shown.
    fun checkRatePlanAndLoad(): Job = viewModelScope.launch {
        if (!isRatePlanAvailable()) {
            showTicketShortcut()
        }
    }

    fun showTicketShortcut() {
        // The gate is checked before launching, so with the gate closed no ticket is fetched.
        if (shortcutsFeatureChecker.shouldShow()) {
            viewModelScope.launch {
                // Awaits the TicketFetchContinuation result and passes it to emitTicketDetail,
                // which drops a null result.
                val ticket = async(block = TicketFetchContinuation(this@FeedViewModel)).await()
                emitTicketDetail(ticket)
            }
        }
    }

    private fun observeHighlightedFeature(): Job = viewModelScope.launch {
        // LoyaltyNone clears the top bar and LoyaltyUnavailable hides it. Only the Loyalty case
        // stores a status, which is why refreshLoyaltyStatus later sends true for that case.
        val feature = when (val highlightedFeature = getHighlightedFeatureUseCase.loadLoyaltyState()) {
            FeedFeature.LoyaltyNone -> HighlightedFeature.NoFeature
            FeedFeature.LoyaltyUnavailable -> HighlightedFeature.HiddenFeature
            is FeedFeature.Loyalty -> {
                setLoyaltyStatus(highlightedFeature.loyaltyStatus)
                highlightedFeature.loyaltyStatus.toFeedLoyaltyState()
            }
        }
        loyaltyState.setFeature(feature)
    }

    // Maps in two steps: the status, which may be null, goes to a feature state through
    // LoyaltyStateMapper, and that state goes to the top-bar model through LoyaltyFeatureMapper.
    private fun LoyaltyStatus?.toFeedLoyaltyState(): HighlightedFeature {
        val featureState = getFeedLoyaltyFeatureUseCase.map(this)
        return loyaltyFeatureMapper.map(featureState)
    }

    private fun buildFilterState(
        shouldPreselectCategory: Boolean = false,
        shouldPreselectDate: Boolean = false,
    ): PreSelectedFilterParams {
        // Becomes AllDates only when date preselection is requested and the loaded list contains
        // it. Otherwise it is null.
        val chosenDates = dateTypeFilters.find {
            it == DateSelection.AllDates
        }.takeIf { shouldPreselectDate }

        return PreSelectedFilterParams(
            preselectedCategory = PreselectedCategory(
                categories,
                categories.find {
                    // The category with id "0" is preselected only when shouldPreselectCategory is
                    // true. No caller here passes true.
                    it.id == "0"
                }.takeIf { shouldPreselectCategory }
            ),
            preselectedDateFilter = PreselectedDateFilter(dateTypeFilters, chosenDates)
        )
    }

    // Wraps showTicketShortcut in an extra coroutine, and showTicketShortcut launches its own for
    // the fetch.
    fun reloadShortcutTicket(): Job = viewModelScope.launch {
        showTicketShortcut()
    }

    fun reloadRatePlans() {
        loadRatePlans(ticketPlanIds)
    }

    fun reloadLoyaltyInfo() {
        loadLoyaltyInfo()
    }

    fun onHighlightedPlanClick() {
        // Does nothing until loadRatePlans has stored a highlighted plan.
        val plan = highlightedPlan ?: return
        trackingService.trackAction(WalletBannerEvent.TapOnDorraLioBanner(plan.id))
        viewActions.value = Resource(NavigationCommand.NavigateToWalletDetail(plan))
    }

    fun getCityNameState(): State<String> = cityName
    fun getActiveTickets(): LiveData<List<String>> = activeTicketsLive
    fun getViewActions(): LiveData<Resource<NavigationCommand>> = viewActions
    fun getModalEvents(): LiveData<Resource<NavigationTarget>> = modalEvents
    fun getNavigationEvents(): LiveData<Resource<PostPurchaseAction>> = navigationEvents
    fun getScreenState(): LiveData<ScreenState> = screenState
    fun getCategoryCarouselVisibleView(): MutableState<Boolean> = categoryCarouselVisibleView
}
