/*
 * Holds the state of a plan search screen as a Compose state that moves between loading,
 * pre-search skeleton content, accumulated result sections and error states. Typed queries go
 * through onQueryChanged, which either starts a search by writing a new PlansSearchQuery into
 * searchParams through updateSearchParams, or resets to the skeleton content. A coroutine started
 * in init debounces searchParams and feeds it through FilteredFlow into PageLoadContinuation.
 * handleResponse and showNetworkError are the internal entry points that turn a response or
 * failure into UI state. The query, totalCount (the next page to request), the accumulated
 * sections and trackingInfo are shared across these calls.
 */
package app.filters4

import analytics.AnalyticsTracker
import analytics.PropertyName
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.network.result.Result
import app.plan.navigation.PlanNavigator
import app.search.filters.Category
import app.search.filters.PreSelectedFilterParams
import app.search.filters.toPresentation
import app.search.filters.toSelectionType
import app.search.model.PlansSearchQuery
import app.search.ui2.SearchItem
import app.search.ui2.SearchSection
import app.search.ui2.toSectionModel
import app.search.ui2.toSkeletonUi
import app.search.ui2.SearchSkeletonUI as SearchSkeletonUi
import app.search3.Geolocation
import app.search3.ParameterMap
import app.search3.Parameters
import app.tags.NamedTagL
import com.jalverex.fever.data.search.data.model.SearchCityDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import planui.NoResultsFallbackUI as NoResultsFallback
import planui.toNoResultsFallback
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.resources3.ResourceProvider
import search.SearchSessionManager
import search.skeleton.SearchSkeletonState
import search.tracking.SearchCityTrackingInfo
import search.tracking.SearchTrackingEvent
import search3.FirstSearchFilteredUseCase
import search3.FirstSearchFilteredUseCaseImpl
import search3.SearchResults
import search3.SearchUseCase

/**
 * The constructor defaults resolve collaborators from Koin's GlobalContext at construction time,
 * so Koin must already be started before an instance is created unless every such argument is
 * passed explicitly.
 */
data class SearchContentState(
    private val coroutineScope: CoroutineScope,
    private val preSelectedFilterParams: PreSelectedFilterParams,
    private val preSearchSkeletonState: SearchSkeletonState,
    private val categories: List<Category>,
    private val filtersSelected: FiltersSelected = FiltersSelected(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val appPreferences: PrefsStore = GlobalContext.get().get(NamedTagL),
    private val navigator: PlanNavigator,
    private val resourceProvider: ResourceProvider = GlobalContext.get().get(),
    private var trackingInfo: Parameters = ParameterMap(),
    internal val createSearchResultsSectionsUseCase: SearchUseCase = GlobalContext.get().get(),
) : KoinComponent {

    sealed class ContentState {
        data object Loading : ContentState()

        sealed class ResultsState : ContentState() {
            data class PreSearchContent(
                val searchSkeletonResponse: SearchSkeletonUi
            ) : ResultsState()

            data class SearchResults(val query: String, val itemResults: List<SearchSection>) : ResultsState()
        }

        sealed class ErrorState : ContentState() {
            data object SearchSkeletonNetworkError : ErrorState()
            data class MissingSearchResults(val noResultsFallbackUI: NoResultsFallback) : ErrorState()
            data object SearchResultsNetworkError : ErrorState()
        }
    }

    /**
     * Holds the page index for the next request. EMPTY_PAGE (0) starts from the first page.
     * NO_MORE_PAGES (-1) makes updateSearchParams emit nothing. It is filled from response.next
     * after each displayed page.
     */
    internal var totalCount = 0
    /**
     * Read once at construction. When it is null, appendResults drops every response and
     * updateSearchParams never emits a query.
     */
    private val currentCity = appPreferences.get(
        key = PrefKey.CURRENT_CITY_KEY.id,
        defValue = null,
        type = SearchCityDTO::class.java
    )
    private val uiState = mutableStateOf<ContentState>(ContentState.Loading)
    /**
     * The last query accepted by onQueryChanged. An empty value here is treated as "no search yet"
     * when deciding whether to show loading.
     */
    private var query: String = EMPTY_STRING
    /**
     * Accumulates sections across pages and is cleared only when a first-page response arrives.
     */
    private val sections = mutableListOf<SearchSection>()

    internal val searchParams: MutableStateFlow<PlansSearchQuery> = MutableStateFlow(
        PlansSearchQuery(
            query = String(),
            cityCode = String(),
            locale = String()
        )
    )
    /**
     * Compares the current query and filters with the preselected parameters. When it reports a
     * change, the accumulated trackingInfo is discarded.
     */
    private val resetChecker: FirstSearchFilteredUseCase = FirstSearchFilteredUseCaseImpl(preSelectedFilterParams)

    val state: State<ContentState>
        get() = uiState

    init {
        // Properties initialize in declaration order, so searchParams and the other fields above
        // already exist when the collector starts here.
        startDebounce(coroutineScope)
    }

    private fun buildItemTrackingInfo(item: SearchItem): Parameters {
        // The result city falls back to the current city's name, for example for any non-plan item
        // or for a SearchedPlan whose cityName is null.
        val cityName = when (item) {
            is SearchItem.SearchedPlan -> item.cityName
            else -> null
        } ?: currentCity?.name

        return SearchCityTrackingInfo(
            searchCity = currentCity?.name,
            searchResultCity = cityName,
            trackingInfo = trackingInfo
        )
    }

    private fun resetSearch() {
        SearchSessionManager.clearSession()
        // Emits a cleared query with page NO_MORE_PAGES through the debounced flow. It then puts
        // the skeleton-derived state back on screen.
        searchParams.value = searchParams.value.copy(
            query = String(),
            page = NO_MORE_PAGES,
            geolocation = null,
            cityCode = String(),
            locale = String(),
            filterType = null,
            sortingType = null,
            categoryFilterable = null,
        )
        updateUiState()
    }

    internal fun hasActiveFilters(): Boolean {
        return filtersSelected.date != null ||
            filtersSelected.category != null ||
            filtersSelected.sort != null
    }

    fun onPlanSelected(item: SearchItem.SearchedPlan, index: Int) {
        navigator.navigateToPlanDetail(
            parameters = buildItemTrackingInfo(item),
            planId = item.id,
            position = index
        )
    }

    /**
     * preSearchSkeletonState is a constructor value, so every call maps the same snapshot. A later
     * skeleton load is not picked up here.
     */
    private fun updateUiState() {
        when (val skeletonResponse = preSearchSkeletonState) {
            SearchSkeletonState.Loading -> {
                uiState.value = ContentState.Loading
            }

            is SearchSkeletonState.Load -> {
                when (val result = skeletonResponse.searchSkeletonResponse) {
                    is Result.Success -> {
                        val mapper = result.unwrap().toSkeletonUi()
                        uiState.value = ContentState.ResultsState.PreSearchContent(mapper)
                    }

                    is Result.Error -> {
                        uiState.value = ContentState.ErrorState.SearchSkeletonNetworkError
                    }
                }
            }
        }
    }

    internal fun handleResponse(
        params: PlansSearchQuery,
        response: SearchResults
    ) {
        // An empty result list goes down the no-results path and never touches the accumulated
        // sections.
        when (response.results.isEmpty()) {
            true -> showNoResults(
                params = params,
                fallback = response.noResultsFallback?.toNoResultsFallback()
            )

            false -> appendResults(
                params = params,
                response = response
            )
        }
    }

    private fun showNoResults(
        params: PlansSearchQuery,
        fallback: NoResultsFallback?,
    ) {
        // Only a first-page empty response is tracked and shown. An empty later page leaves the
        // results already on screen, and a null fallback leaves the state unchanged.
        if (params.page == EMPTY_PAGE) {
            trackingService.trackAction(
                SearchTrackingEvent.TapSearchQuery(
                    query = params.query,
                    trackingInfo = trackingInfo
                )
            )
            fallback?.also { uiState.value = ContentState.ErrorState.MissingSearchResults(it) }
        }
    }

    private fun appendResults(
        params: PlansSearchQuery,
        response: SearchResults
    ) {
        if (currentCity == null) return
        val shouldDisplayResults = when {
            // The two checks together equal a not-blank test: for "  " the result depends only on
            // hasActiveFilters().
            params.query.isNotEmpty() && !params.query.isBlank() -> true
            else -> hasActiveFilters()
        }

        if (shouldDisplayResults) {
            // A null next page becomes NO_MORE_PAGES, which stops further page requests from
            // updateSearchParams.
            totalCount = response.next ?: NO_MORE_PAGES

            val sectionList = response.results.map { item ->
                val sectionModel = item.toSectionModel()
                sectionModel
            }

            when {
                // A first page replaces the earlier sections, and any later page is appended after
                // them.
                params.page == EMPTY_PAGE -> sections.clear()
            }

            sections.addAll(sectionList)

            // toList hands the state a separate list, so later addAll calls on sections do not
            // change a value already published.
            uiState.value = ContentState.ResultsState.SearchResults(
                query = params.query,
                itemResults = sections.toList()
            )

            // Copies the existing tracking parameters and then overwrites the track id and
            // experiment tags with this response's values.
            val newTrackingInfo = buildMap<String, Any?> {
                putAll(trackingInfo.params)
                put(PropertyName.TRACK_ID.propertyName, response.trackId)
                put(PropertyName.EXPERIMENT_TAGS.propertyName, response.experimentTags)
            }

            trackingInfo = ParameterMap(newTrackingInfo)
            // A missing block counts as zero, so the tracking event always gets numbers.
            val planCount = response.firstPlans?.planCardContents?.size ?: 0
            val cityCount = response.firstSuggestion?.cities?.size ?: 0
            trackingService.trackAction(
                SearchTrackingEvent.TapSearchQuery(
                    query = params.query,
                    searchPlanCount = planCount,
                    searchCityCount = cityCount,
                    trackingInfo = trackingInfo
                )
            )
        }
    }

    internal fun showNetworkError() {
        uiState.value = ContentState.ErrorState.SearchResultsNetworkError
    }

    /**
     * Example: query "" becomes "rock". isFirstSearch is true, so Loading is shown, and the
     * non-blank query sets totalCount to 0 and emits page 0. "rock" then becomes "" with no
     * filters: no search runs and resetSearch restores the skeleton.
     */
    private fun onQueryChanged(newQuery: String) {
        if (resetChecker.hasFiltersChanged(
                query = newQuery,
                category = filtersSelected.category,
                sortingTypeUI = filtersSelected.sort
            )
        ) {
            trackingInfo = ParameterMap()
        }
        val isFirstSearch = query.isEmpty()
        val isEmptyQueryWithFilters = newQuery.isEmpty() && hasActiveFilters()
        val isQueryNotBlank = newQuery.isNotEmpty() && !newQuery.isBlank()

        val shouldShowLoading = isFirstSearch || isEmptyQueryWithFilters
        val shouldSearch = isQueryNotBlank || hasActiveFilters()

        // Must be stored before updateSearchParams, which reads this field rather than the
        // argument.
        query = newQuery

        if (shouldShowLoading) {
            uiState.value = ContentState.Loading
        }

        if (shouldSearch) {
            // Restarts pagination at the first page and also clears a previous NO_MORE_PAGES,
            // which would otherwise block the emission.
            totalCount = EMPTY_PAGE
            updateSearchParams()
        } else {
            resetSearch()
        }
    }

    private fun startDebounce(coroutineScope: CoroutineScope) {
        // Runs on the IO dispatcher. collectLatest cancels the work for a previous value as soon
        // as a newer one arrives.
        coroutineScope.launch(context = kotlinx.coroutines.Dispatchers.IO) {
            // Only values that stay unchanged for SEARCH_DEBOUNCE_REQUEST milliseconds pass, so
            // fast typing leads to one request.
            val debouncedParams = searchParams.debounce(SEARCH_DEBOUNCE_REQUEST)
            FilteredFlow(debouncedParams, this@SearchContentState)
                .collectLatest(PageLoadContinuation(this@SearchContentState))
        }
    }

    /**
     * Uses totalCount as the page index. After a displayed page has set it from response.next,
     * calling this again requests the next page. The session is saved even when nothing is
     * emitted.
     */
    fun updateSearchParams() {
        SearchSessionManager.saveSession(
            searchQuery = query,
            filters = filtersSelected
        )

        // No query is emitted once pagination is exhausted (-1) or when no current city is stored.
        if (totalCount != NO_MORE_PAGES && currentCity != null) {
            val pageIndex = totalCount
            val selectedDate = filtersSelected.date?.toSelectionType()
            val selectedSort = filtersSelected.sort?.icon

            val geolocation = Geolocation(
                Geolocation.Coordinates(
                    latitude = currentCity.latitude,
                    longitude = currentCity.longitude
                )
            )

            searchParams.value = PlansSearchQuery(
                query = query,
                page = pageIndex,
                geolocation = geolocation,
                cityCode = preSelectedFilterParams.cityCode ?: currentCity.code,
                locale = currentCity.locale,
                filterType = selectedDate,
                sortingType = selectedSort,
                categoryFilterable = filtersSelected.category
            )
        }
    }

    fun onQueryInput(query: String) {
        onQueryChanged(newQuery = query)
    }

    /**
     * Tracks a tap on a pre-search item with its section and item parameters and its position
     * among size items.
     */
    fun trackSectionItemClick(
        section: SearchSection,
        item: SearchItem,
        position: Int,
        size: Int
    ) {
        trackingService.trackAction(
            SearchTrackingEvent.TapOnPreSearchItem(
                sectionTrackingParams = section.toQueryMap(),
                itemTrackingParams = item.toMap(),
                position = position,
                itemCount = size
            )
        )
    }

    /**
     * Unlike the pre-search event, this one also carries the current query, the item's city
     * tracking info and the selected date, category and sort filters.
     */
    fun trackItemView(
        section: SearchSection,
        item: SearchItem,
        position: Int,
        size: Int
    ) {
        trackingService.trackAction(
            SearchTrackingEvent.TapOnSearchResultItem(
                currentQuery = query,
                sectionTrackingParams = section.toQueryMap(),
                itemTrackingParams = item.toMap(),
                itemCount = size,
                position = position,
                trackingInfo = buildItemTrackingInfo(item),
                dateFilterSelected = filtersSelected.date?.toPresentation(),
                categoryFilterSelected = filtersSelected.category?.categoryId,
                sortFilterSelected = filtersSelected.sort?.sortKey
            )
        )
    }

    companion object {
        /**
         * Debounce window in milliseconds applied to searchParams.
         */
        private const val SEARCH_DEBOUNCE_REQUEST: Long = 300L
        /**
         * Marker for "no page to request", used in totalCount and in the reset query.
         */
        private const val NO_MORE_PAGES: Int = -1
        private const val EMPTY_PAGE = 0
        private const val EMPTY_STRING = ""
    }
}
