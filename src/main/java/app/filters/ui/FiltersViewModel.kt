/*
 * Holds the state of a filter screen for categories and dates, and turns the user's choices into
 * navigation events. The date chips are built during construction from the optional preselected
 * params. The category list is loaded in the background in init, and the preselected category is
 * then applied to it. Every change to the date range or category selection runs updateButtonState,
 * which keeps isButtonEnabled current. onAllSelectedClicked packs the current choices into
 * PreSelectedFilterParams for the search screen, and onShowCalendarClicked clears them before
 * going home.
 */
package app.filters.ui

import analytics.AnalyticsTracker
import analytics.SourceName
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filters.selector.CategorySelection
import app.filters.selector.CategoryState
import app.filters3.FiltersProvider
import app.network.result.Result
import app.search.filters.Category
import app.search.filters.DateSelection
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search.filters.PreselectedDateFilter
import app.search.filters.toFiltersUi
import com.kizitonwose.calendar.compose.CalendarState
import calendar2.CalendarFilterState
import calendar2.DatePickerState
import calendar2.DateSelectionCalculator
import calendar2.DefaultDateSelectionCalculator
import app.date.formatYearMonth as format
import datefilter.DateFilterItem
import events.FilterSourceEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.time.YearMonth
import java.util.Locale

/**
 * Milliseconds to wait before isDelayElapsed becomes true.
 */
private const val FILTERS_ANIMATION_DELAY = 1000L

class FiltersViewModel(
    dateSelectionHelper: DateSelectionCalculator = DefaultDateSelectionCalculator,
    initialCalendarExpandedState: Boolean = true,
    initialCategoriesExpandedState: Boolean = true,
    calendarState: CalendarState,
    private val filtersAnimationDelay: Long = FILTERS_ANIMATION_DELAY,
    private val preSelectedFilterParams: PreSelectedFilterParams? = null,
    private val getFiltersUseCase: FiltersProvider = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
) : ViewModel(),
    CategoryFilterController,
    KoinComponent {

    /**
     * AllDates starts selected. The weekend range is computed once, at construction. This list
     * must stay declared above dateSelectionState, because buildDateFilters reads it while that
     * property is being initialized.
     */
    private val defaultDateFilters = listOf(
        DateFilterItem(DateSelection.AllDates, isSelected = true, isClickable = true),
        DateFilterItem(DateSelection.Today, isSelected = false, isClickable = true),
        DateFilterItem(DateSelection.Tomorrow, isSelected = false, isClickable = true),
        DateFilterItem(
            DateSelection.Weekend(
                dateSelectionHelper.calculateWeekendDateSelection(),
            ),
            isSelected = false,
            isClickable = true,
        ),
    )

    /**
     * Replaced as a whole by the loading coroutine in init, and set to empty when loading fails.
     */
    private var categories: List<Category> = emptyList()

    /**
     * Starts as NavigateHome and is overwritten by onShowCalendarClicked and onAllSelectedClicked.
     */
    override val events = mutableStateOf<FilterEvent>(FilterEvent.NavigateHome)

    override val isExpanded = mutableStateOf(false)

    override val isDelayElapsed = mutableStateOf(false)

    /**
     * Written only by updateButtonState.
     */
    override val isButtonEnabled = mutableStateOf(false)

    override val categoriesState = CategoryFilterState(initialCategoriesExpandedState)

    /**
     * The date picker starts with the preselected range, or null when there are no params, and
     * with the chip list from buildDateFilters.
     */
    override val dateSelectionState = CalendarFilterState(
        calendarState = calendarState,
        dateCalendarSelection = DatePickerState(
            preSelectedFilterParams?.preselectedDateFilter?.selected?.dateRange,
            buildDateFilters(),
            initialCalendarExpandedState,
        ),
    )

    /**
     * The last month handled by onMonthChanged, kept so the same month is not tracked twice in a
     * row.
     */
    private var selectedMonth: YearMonth? = null

    init {
        // Recomputes the button whenever the date range value changes, for as long as
        // viewModelScope is active.
        snapshotFlow { dateSelectionState.dateCalendarSelection.selection.value }
            .onEach { updateButtonState() }
            .launchIn(viewModelScope)

        startAnimationDelay()

        // Starts with the visible month, so reporting that same month at startup sends no tracking
        // event.
        selectedMonth = calendarState.firstVisibleMonth.yearMonth

        viewModelScope.launch {
            // Both branches call syncCategories, so the preselected category is applied even when
            // loading fails and the list is empty.
            when (val response = getFiltersUseCase()) {
                is Result.Success -> {
                    categories = toFiltersUi(response.unwrap()).categories

                    syncCategories()
                }

                else -> {
                    categories = emptyList()

                    syncCategories()
                }
            }
        }
    }

    /**
     * Clears both date and category choices before going home, then recomputes the button.
     */
    override fun onShowCalendarClicked() {
        dateSelectionState.dateCalendarSelection.resetFilters()
        categoriesState.resetSelection()
        events.value = FilterEvent.NavigateHome
        updateButtonState()
    }

    override fun onClearDatesClicked() {
        dateSelectionState.dateCalendarSelection.resetFilters()
        updateButtonState()
    }

    override fun onAllSelectedClicked() {
        val categories = categoriesState.categories.map { it.category }
        val selectedCategory = categoriesState.selectionState.value.selectedCategory
        val preselectedCategory = PreselectedCategory(categories = categories, selected = selectedCategory)
        // CustomSelection chips are left out because buildDateFilters adds the selected custom
        // range back itself. For example, chips [AllDates, Today, Custom (selected)] become
        // dateFilters [AllDates, Today] with Custom as selected, and the next screen rebuilds all
        // three chips.
        val dateFilters =
            dateSelectionState.dateCalendarSelection.filters.mapNotNull {
                when (it.selection) {
                    is DateSelection.CustomSelection -> null
                    else -> it.selection
                }
            }
        // Null when no chip is selected. This may be a custom range that was left out of
        // dateFilters.
        val selectedDate = dateSelectionState.dateCalendarSelection.filters.find { it.isSelected }?.selection
        val preselectedDate = PreselectedDateFilter(
            dateFilters = dateFilters,
            selected = selectedDate,
        )

        val filterParams =
            PreSelectedFilterParams(
                preselectedCategory = preselectedCategory,
                preselectedDateFilter = preselectedDate,
            )

        events.value = FilterEvent.NavigateToSearch(filterParams)
    }

    override fun onCloseClicked() {
        isExpanded.value = true
    }

    /**
     * The two panels always receive opposite expanded values.
     */
    override fun onExpandDatesRequest(isOpened: Boolean) {
        categoriesState.setExpanded(isOpened)
        dateSelectionState.dateCalendarSelection.setExpandedState(!isOpened)
    }

    override fun onExpandCategoriesRequest(isOpened: Boolean) {
        dateSelectionState.dateCalendarSelection.setExpandedState(isOpened)
        categoriesState.setExpanded(!isOpened)
    }

    override fun onCategorySelected(category: CategoryState) {
        // Clears the flag on the previously selected row first, so at most one row stays marked. A
        // result of -1 from indexOfFirst skips the step.
        categoriesState.categories.indexOfFirst { it.selected }
            .takeIf { position -> position != -1 }
            ?.also { position ->
                val previousCategory = categoriesState.categories[position]
                categoriesState.categories[position] = previousCategory.copy(selected = false)
            }

        // The row is matched by category equality. If no row matches, no row is marked, but the
        // selection below is still set.
        categoriesState.categories.indexOfFirst { it.category == category.category }
            .takeIf { position -> position != -1 }
            ?.also { position ->
                val newCategory = categoriesState.categories[position]
                categoriesState.categories[position] = newCategory.copy(selected = true)
            }

        categoriesState.setSelection(CategorySelection(category.category))

        updateButtonState()
    }

    override fun onSelectAllRequest() {
        categoriesState.resetSelection()
        updateButtonState()
    }

    override fun onMonthChanged(month: YearMonth) {
        // YearMonth equality suppresses repeated events for the same month.
        if (selectedMonth == month) return
        selectedMonth = month
        // The period is sent as a four-digit year, a dash and a two-digit month, formatted with
        // the English locale.
        trackingService.trackAction(FilterSourceEvent(source = SourceName.SOURCE_FILTER, period = month.format("yyyy-MM", Locale.ENGLISH)))
    }

    private fun updateButtonState() {
        // A real category is enough to enable the button, so the date check only runs when no
        // category is chosen.
        val selectedCategory = categoriesState.selectionState.value.selectedCategory
        // "0" is the id of the category that stands for no filter
        if (selectedCategory != null && selectedCategory.categoryId != "0") {
            isButtonEnabled.value = true
            return
        }

        val selected = dateSelectionState.dateCalendarSelection.selection.value
        // A range without a start date does not count as a date choice.
        if (selected?.startDate != null) {
            isButtonEnabled.value = true
            return
        }
        isButtonEnabled.value = false
    }

    private fun syncCategories() {
        val selectedCategory = preSelectedFilterParams?.preselectedCategory?.selected

        // Marks the row whose category equals the preselected one. If none matches, no row is
        // marked, but the selection below still holds the preselected value.
        categoriesState.setCategories(categories.map { CategoryState(it, it == selectedCategory) })
        categoriesState.setSelection(CategorySelection(selectedCategory = selectedCategory))
    }

    private fun buildDateFilters(): List<DateFilterItem> {
        // Without params, the default chips are used unchanged.
        val params = preSelectedFilterParams ?: return defaultDateFilters

        val selected = params.preselectedDateFilter.selected
        val presetDateFilters = params.preselectedDateFilter.dateFilters
        // An empty preset list falls back to the defaults. A selected custom range is still
        // appended below.
        val filters = if (presetDateFilters.isEmpty()) {
            defaultDateFilters
        } else {
            presetDateFilters.map {
                // Custom ranges can't be clicked as chips.
                DateFilterItem(it, isSelected = selected == it, isClickable = it !is DateSelection.CustomSelection)
            }
        }

        // A selected custom range is added as the last chip and is marked selected.
        return if (selected is DateSelection.CustomSelection) filters + DateFilterItem(selected, isSelected = true) else filters
    }

    private fun startAnimationDelay() {
        viewModelScope.launch {
            // Runs once. The wait is cancelled if viewModelScope is cleared first.
            delay(filtersAnimationDelay)
            isDelayElapsed.value = true
        }
    }
}
