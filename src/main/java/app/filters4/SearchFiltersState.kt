/*
 * Holds the search screen's filter selection (category, date and sort) and the pill row that
 * mirrors it, exposing both to Compose as observable state. On creation a coroutine fetches
 * categories, builds the pills, applies any preselected values and then publishes the option
 * lists. The private select functions update `filtersSelected`, the matching pill and the
 * highlighted pill index, and may send analytics. They never publish `state` themselves, so each
 * internal entry point republishes `FiltersApplied` after calling them. Dialogs get a
 * `DialogFilterState` that holds this instance, so their choices come back through
 * `onCategorySelected`, `onSortSelected` and `updatePreSelectedParams`.
 */
package app.filters4

import analytics.AnalyticsTracker
import analytics.SourceName
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import app.filters.selector.PillCategory
import app.filters.selector.PillDate
import app.filters.selector.PillSort
import app.filters.selector.PillState
import app.filters3.FiltersProvider
import app.network.result.Result
import app.search.filters.Category
import app.search.filters.DateSelection
import app.search.filters.DateSelectionsSupplier
import app.search.filters.DefaultDateFilterSource
import app.search.filters.DefaultSortingTypeSource
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search.filters.PreselectedDateFilter
import app.search.filters.SortingParams
import app.search.filters.SortingType
import app.search.filters.SortingTypeSource
import app.search.filters.toPresentation
import app.search.ui2.toSearchItem
import app.search3.ParameterMap
import app.search3.Parameters
import app.tags.NamedTagL as PreferencesQualifier
import catalog.Filters
import app.search4.describePills
import events.CityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import search.tracking.SearchTrackingEvent
import app.search.ui2.SearchItem.Query as DeepLinkCategoryUI

internal data class SearchFiltersState(
    private var preSelectedFilterParams: PreSelectedFilterParams,
    private val appContext: Application = rz0.a_2.a.a().j().d().e(Application::class, null, null),
    private val preferences: PrefsStore = rz0.a_2.a.a().j().d().e(PrefsStore::class, PreferencesQualifier, null),
    private val getDateTypeFilters: DateSelectionsSupplier = DefaultDateFilterSource(),
    private val getSortingOptions: SortingTypeSource = DefaultSortingTypeSource(),
    private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
    private val trackingInfo: Parameters = ParameterMap(),
    private val logger: Logger = rz0.a_2.a.a().j().d().e(Logger::class, null, null),
    private val scope: CoroutineScope,
    private val getFiltersUseCase: FiltersProvider = rz0.a_2.a.a().j().d().e(FiltersProvider::class, null, null),
) : KoinComponent {
    /**
     * A plain list, not snapshot state: Compose sees category changes only through `pills` or a
     * republished `state`. It is cleared and refilled on each load.
     */
    internal val categories: MutableList<Category> = mutableListOf()
    /**
     * Filled by `initPills` in date, category, sort order. Each select function replaces its own
     * pill in place, and only if that pill is present.
     */
    internal val pills: SnapshotStateList<PillState> = emptyList<PillState>().toMutableStateList()
    /**
     * Index of the highlighted pill. It falls back to 0 when no pill is selected.
     */
    internal val selectedPillIndex: MutableState<Int> = mutableIntStateOf(value = 0)
    private var dateFilters: List<DateSelection> = emptyList()
    private var sortFilters: List<SortingType> = emptyList()
    /**
     * The working selection. It is reassigned by copy on each change and becomes visible to
     * observers only when wrapped into `filtersState`.
     */
    private var filtersSelected: FiltersSelected = FiltersSelected()
    /**
     * Starts from an empty selection until the load coroutine publishes one.
     */
    private val filtersState: MutableState<FiltersApplied> = mutableStateOf(value = FiltersApplied(filtersSelected = filtersSelected))
    internal val state: State<FiltersApplied> = filtersState

    init {
        // Starts the asynchronous load, so `categories`, `pills` and the option lists stay empty
        // until the coroutine reaches each step.
        loadFilters()
    }

    /**
     * Preselected sorting types win only when non-empty; otherwise the supplier is invoked for its
     * list.
     */
    private fun sortFiltersOrDefault(): List<SortingType> =
        preSelectedFilterParams.preselectedSortingType.sortingTypes.takeIf { it.isNotEmpty() }
            ?: getSortingOptions()

    /**
     * Stores the option lists used by the dialogs and republishes the current selection.
     */
    private fun updateFilters(newDateFilters: List<DateSelection>, newSortFilters: List<SortingType>) {
        dateFilters = newDateFilters
        sortFilters = newSortFilters
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    /**
     * A non-empty preselected category list replaces the fetched one entirely. A failed fetch
     * gives an empty list, which later removes the category pill. Both paths drop the category
     * whose id is "0".
     */
    private fun mapCategories(filtersResponse: Result<Filters>): List<Category> {
        val preselectedCategories = preSelectedFilterParams.preselectedCategory.categories
        if (preselectedCategories.isNotEmpty()) return filterOutAllCategory(preselectedCategories)
        return when (filtersResponse) {
            is Result.Success ->
                filterOutAllCategory(
                    filtersResponse.unwrap()
                        .whatFilter
                        .map { it.toSearchItem() },
                )
            is Result.Error -> emptyList()
        }
    }

    /**
     * Applied once per load, after the pills exist. The category is set with `userInitiated =
     * false`, so only date and sort can emit `FilterSelected` here.
     */
    private fun applyInitialSelection() {
        selectCategory(category = resolveDeepLinkCategory(), userInitiated = false)
        selectDate(date = preSelectedFilterParams.preselectedDateFilter.selected)
        selectSort(sort = preSelectedFilterParams.preselectedSortingType.selected)
    }

    /**
     * A deep-link query is matched by `categoryId` against the loaded categories and replaced by
     * that entry; any other selection passes through unchanged. If nothing matches, the result is
     * null, which clears the category.
     */
    private fun resolveDeepLinkCategory(): Category? =
        when (val selected = preSelectedFilterParams.preselectedCategory.selected) {
            is DeepLinkCategoryUI -> {
                categories.firstOrNull { category -> category.categoryId == selected.categoryId }
                    .also {
                        // The deep-linked category is not among the loaded categories
                        if (it == null) {
                            // Reports the current city id from preferences alongside the tracking
                            // parameters when the deep-link lookup fails.
                            trackingService.trackAction(
                                CityEvent(
                                    info = trackingInfo,
                                    value = preferences.getString(PrefKey.CURRENT_CITY_ID_KEY),
                                ),
                            )
                        }
                    }
            }
            else -> selected
        }

    internal fun onCategorySelected(category: Category) {
        // Keeping the default userInitiated = true sends the FilterSelected event for this path,
        // as clearing through selectCategory also does.
        selectCategory(category = category)
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    /**
     * Tapping a pill clears that filter. Each clear path republishes `state` after resetting the
     * pill.
     */
    internal fun onPillClicked(pillDataType: PillState) {
        when (pillDataType) {
            is PillDate -> clearDate()
            is PillCategory -> clearCategory()
            is PillSort -> clearSort()
        }
    }

    /**
     * Sends a `TapOnFilter` event for the tapped pill type, then builds the dialog state for it.
     * Date and category share the expanded layout; sort gets its own.
     */
    internal fun buildPillState(pillDataType: PillState): DialogFilterState =
        when (pillDataType) {
            is PillDate -> {
                trackingService.trackAction(SearchTrackingEvent.TapOnFilter(filterType = SearchTrackingEvent.TapOnFilter.FilterType.DATE))
                buildExpandedState(calendarExpanded = true, categoriesExpanded = false)
            }
            is PillCategory -> {
                trackingService.trackAction(SearchTrackingEvent.TapOnFilter(filterType = SearchTrackingEvent.TapOnFilter.FilterType.CATEGORY))
                buildExpandedState(calendarExpanded = false, categoriesExpanded = true)
            }
            is PillSort -> {
                trackingService.trackAction(SearchTrackingEvent.TapOnFilter(filterType = SearchTrackingEvent.TapOnFilter.FilterType.SORT))
                buildSortState()
            }
        }

    /**
     * Builds dialog preselections from the current selection. Only the expanded section gets a
     * fallback when nothing is chosen: `AllDates` for the calendar, or a category with id "0" if
     * the list holds one.
     */
    private fun buildExpandedState(
        calendarExpanded: Boolean,
        categoriesExpanded: Boolean,
    ): DialogFilterState {
        val dateFilterOptions = dateFilters
        val preselectedDateFilter = PreselectedDateFilter(
            dateFilters = dateFilterOptions,
            selected = filtersSelected.date ?: if (calendarExpanded) {
                dateFilterOptions.firstOrNull { dateSelectionOption ->
                    dateSelectionOption == DateSelection.AllDates
                }
            } else null,
        )
        val categoryOptions = categories
        val preselectedCategory = PreselectedCategory(
            categories = categoryOptions,
            selected = filtersSelected.category ?: if (categoriesExpanded) {
                categoryOptions.firstOrNull { category -> category.categoryId == "0" }
            } else null,
        )
        val preSelectedParams = PreSelectedFilterParams(
            preselectedCategory = preselectedCategory,
            preselectedDateFilter = preselectedDateFilter,
        )
        return DialogFilterState(
            filtersState = this,
            preSelectedFilterParams = preSelectedParams,
            calendarExpanded = calendarExpanded,
            categoriesExpanded = categoriesExpanded,
        )
    }

    /**
     * With no sort chosen yet, the dialog shows `Popularity` as selected, while
     * `filtersSelected.sort` stays null.
     */
    private fun buildSortState(): DialogFilterState =
        DialogFilterState(
            filtersState = this,
            sortingParams = SortingParams(
                sortingTypes = sortFilters,
                selectedSortingType = filtersSelected.sort ?: SortingType.Popularity,
            ),
        )

    /**
     * Applies the category without a change check, so reselecting the same category still tracks
     * again. Tracking happens only for a non-null category when `userInitiated` is true.
     */
    private fun selectCategory(category: Category?, userInitiated: Boolean = true) {
        filtersSelected = filtersSelected.copy(category = category)
        if (userInitiated) {
            filtersSelected.category?.let { selectedCategory ->
                trackingService.trackAction(
                    SearchTrackingEvent.FilterSelected(
                        categoryFilterSelected = selectedCategory.categoryId,
                        eventSource = SourceName.SOURCE_SEARCH.sourceName,
                    ),
                )
            }
        }
        // If the category pill was removed because there were no categories, the pill and index
        // updates are skipped but the selection still changes.
        pills.indexOfFirst { it is PillCategory }
            .takeIf { index -> index != -1 }
            ?.let { selectedCategoryPillIndex ->
                pills[selectedCategoryPillIndex] = PillCategory(
                    selected = category != null,
                    selectedText = category?.categoryTitle.orEmpty(),
                    selectedCategory = category,
                )
                // Selecting highlights this pill. Clearing moves the highlight to the first
                // still-selected pill.
                if (category != null) {
                    selectedPillIndex.value = selectedCategoryPillIndex
                } else {
                    updateSelectedPillIndex()
                }
            }
    }

    /**
     * Unlike category, every non-null date is tracked, including the preselected one applied
     * during load.
     */
    private fun selectDate(date: DateSelection?) {
        filtersSelected = filtersSelected.copy(date = date)
        filtersSelected.date?.let { dateSelected ->
            trackingService.trackAction(
                SearchTrackingEvent.FilterSelected(
                    dateFilterSelected = dateSelected.toPresentation(),
                    eventSource = SourceName.SOURCE_SEARCH.sourceName,
                ),
            )
        }
        // The pill text comes from the date's label resolved against the application context; it
        // is empty when cleared.
        pills.indexOfFirst { it is PillDate }
            .takeIf { index -> index != -1 }
            ?.let { selectedDatePillIndex ->
                pills[selectedDatePillIndex] = PillDate(
                    selected = date != null,
                    selectedText = date?.label(appContext).orEmpty(),
                )
                if (date != null) {
                    selectedPillIndex.value = selectedDatePillIndex
                } else {
                    updateSelectedPillIndex()
                }
            }
    }

    /**
     * The equality check makes repeated selection a no-op. For example, choosing Popularity twice
     * updates the pill and tracks once, and clearing an already empty sort does nothing here.
     */
    private fun selectSort(sort: SortingType?) {
        if (filtersSelected.sort == sort) return
        filtersSelected = filtersSelected.copy(sort = sort)
        pills.indexOfFirst { it is PillSort }
            .takeIf { index -> index != -1 }
            ?.let { selectedSortPillIndex ->
                pills[selectedSortPillIndex] = PillSort(
                    selected = sort != null,
                    selectedText = sort?.resolveLabel(appContext).orEmpty(),
                )
                if (sort != null) {
                    selectedPillIndex.value = selectedSortPillIndex
                } else {
                    updateSelectedPillIndex()
                }
            }
        // Tracking runs after the pill update and only for a non-null sort.
        filtersSelected.sort?.let { selectedSort ->
            trackingService.trackAction(
                SearchTrackingEvent.FilterSelected(
                    sortFilterSelected = selectedSort.sortKey,
                    eventSource = SourceName.SOURCE_SEARCH.sourceName,
                ),
            )
        }
    }

    private fun clearCategory() {
        selectCategory(category = null)
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    private fun clearDate() {
        selectDate(date = null)
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    /**
     * Clears loaded data and the selection so a load starts from scratch. The option lists and
     * `selectedPillIndex` are left as they were.
     */
    private fun reset() {
        categories.clear()
        pills.clear()
        filtersSelected = FiltersSelected()
    }

    private fun clearSort() {
        selectSort(sort = null)
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    /**
     * Builds the pills before any selection is applied, so every pill starts unselected.
     */
    private fun initPills() {
        val initialPills: MutableList<PillState> = mutableListOf(
            PillDate(selected = false),
            PillCategory(selected = false),
            PillSort(selected = false),
        )
        // Without categories there is no category pill
        if (categories.isEmpty()) {
            initialPills.remove(PillCategory(selected = false))
        }
        logger.logError(message = describePills(initialPills))
        // `toSet` drops equal duplicates while keeping insertion order.
        pills.addAll(elements = initialPills.toSet())
    }

    private fun refreshFilters() {
        updateFilters(newDateFilters = dateFiltersOrDefault(), newSortFilters = sortFiltersOrDefault())
    }

    /**
     * The order matters. Reset first so a reload does not append; categories before `initPills`,
     * which checks whether they are empty; pills before `applyInitialSelection`, whose select
     * calls only touch existing pills; and `refreshFilters` last to publish the final selection.
     */
    private fun loadFilters() {
        scope.launch {
            reset()
            val filtersResponse = getFiltersUseCase()
            categories.addAll(elements = mapCategories(filtersResponse = filtersResponse))
            initPills()
            applyInitialSelection()
            refreshFilters()
        }
    }

    private fun filterOutAllCategory(categories: List<Category>): List<Category> =
        categories.filter { category ->
            category.categoryId != "0"
        }

    /**
     * Example: with pills [date, category, sort], clearing the date while sort is selected gives
     * index 2; with nothing selected it gives 0.
     */
    private fun updateSelectedPillIndex() {
        val newSelectedIndex = pills.indexOfFirst(predicate = PillState::isSelected)
        selectedPillIndex.value = if (newSelectedIndex == -1) 0 else newSelectedIndex
    }

    /**
     * Preselected date options win only when non-empty; otherwise the default supplier is used.
     */
    private fun dateFiltersOrDefault(): List<DateSelection> =
        preSelectedFilterParams.preselectedDateFilter.dateFilters.takeIf { it.isNotEmpty() }
            ?: getDateTypeFilters()

    /**
     * Replaces the preselection and reapplies category and date; sort is not reapplied. The
     * category goes through `selectCategory` with the default `userInitiated = true`, so a
     * resolved category is tracked. `refreshFilters` republishes `state` with the new option
     * lists.
     */
    internal fun updatePreSelectedParams(preSelectedFilterParams: PreSelectedFilterParams) {
        this.preSelectedFilterParams = preSelectedFilterParams
        selectCategory(
            category = resolveDeepLinkCategory(),
        )
        selectDate(date = preSelectedFilterParams.preselectedDateFilter.selected)
        refreshFilters()
    }

    /**
     * A null sort clears it, as `clearSort` does.
     */
    internal fun onSortSelected(sort: SortingType?) {
        selectSort(sort = sort)
        filtersState.value = FiltersApplied(filtersSelected = filtersSelected)
    }

    /**
     * `mutableStateOf` compares values structurally by default, so publishing a `FiltersApplied`
     * equal to the current one does not notify observers.
     */
    internal data class FiltersApplied(val filtersSelected: FiltersSelected)
}
