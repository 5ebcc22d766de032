/*
 * Builds the filter selection screen: a header and a lazy list of date and category sections, with
 * a bottom button bar drawn over the list inside a Box. All state and user actions go through a
 * CategoryFilterController, which by default is a FiltersViewModel built from the screen's
 * parameters. The controller's isExpanded flag triggers onDismiss, and its events value is turned
 * into onNavigate calls. When categories are expanded, the list scrolls to the selected category.
 */
package app.filters.selector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import calendar2.rememberCalendarState
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.yearMonth
import app.filters.ui.CategoryFilterController
import app.filters.ui.FilterEvent
import app.filters.ui.FiltersViewModel
import app.search.filters.PreSelectedFilterParams
import app.tags.FiltersTestTags
import app.ui.R
import app.ui.compose.ModalScreenHeaderView
import java.time.YearMonth
import kotlinx.coroutines.delay

/**
 * The default calendar opens on the start month of the preselected date range, or on the current
 * month if there is none. It allows months from now through twelve months ahead, so 13 months in
 * all. In the default controller, isVisible seeds the calendar's expanded state and isLoading
 * seeds the categories' expanded state. viewModel() returns an existing instance for the same
 * owner, so the factory, and the values it captures, only take effect on first creation.
 */
@Composable
fun FiltersSelectorScreen(
    isVisible: Boolean = true,
    isLoading: Boolean = true,
    preSelectedFilterParams: PreSelectedFilterParams = PreSelectedFilterParams(),
    calendarState: CalendarState = rememberCalendarState(
        currentMonth = preSelectedFilterParams.preselectedDateFilter.selected?.dateRange?.startDate?.yearMonth
            ?: YearMonth.now(),
        startMonth = YearMonth.now(),
        endMonth = YearMonth.now().plusMonths(12)
    ),
    controller: CategoryFilterController = viewModel<FiltersViewModel>(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Generic type erasure means the cast to T can't be checked at runtime, so the
                // warning is suppressed; the factory returns a FiltersViewModel for any requested
                // class.
                @Suppress("UNCHECKED_CAST")
                return FiltersViewModel(
                    initialCalendarExpandedState = isVisible,
                    initialCategoriesExpandedState = isLoading,
                    calendarState = calendarState,
                    preSelectedFilterParams = preSelectedFilterParams,
                ) as T
            }
        }
    ),
    onDismiss: () -> Unit = {},
    onNavigate: (PreSelectedFilterParams) -> Unit = {},
    onReset: () -> Unit = {},
) {
    val state = controller.dateSelectionState
    val context = LocalContext.current
    // onDismiss runs once each time filterExpanded becomes true, not on every recomposition.
    if (controller.isExpanded.value) {
        LaunchedEffect(Unit) { onDismiss() }
    }
    // Handles the current navigation event once; the same NavigateToSearch does not fire
    // onNavigate again on recomposition, only when the controller replaces it.
    val event = controller.events.value
    LaunchedEffect(event) { EventsEffect(event, onNavigate) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.background))
        ) {
            // Back presses go to the controller rather than calling onDismiss directly, so
            // onDismiss runs only once the controller sets isExpanded.
            ModalScreenHeaderView(
                title = context.getString(R.string.filters_title),
                onBackPressedAction = { controller.onCloseClicked() },
            )

            val scrollState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(FiltersTestTags.filtersList),
                state = scrollState,
            ) {
                item {
                    val title = context.getString(R.string.filters_dates)
                    FilterSectionHeader(
                        title = title,
                        controller = controller,
                        context = context,
                    )
                }

                // The fixed key and content type let the lazy list keep this calendar item's state
                // and reuse its layout across recompositions.
                item(
                    key = "calendar.view",
                    contentType = ViewType.CALENDAR,
                ) {
                    // The receiver is the enclosing Column scope, not the lazy item scope, so the
                    // picker uses Column scope modifiers.
                    this@Column.MonthPickerItem(
                        state = state,
                        controller = controller,
                    )
                }

                item {
                    val title = context.getString(R.string.filters_categories)
                    CategoryHeader(
                        title = title,
                        controller = controller,
                    )
                }

                val categories = controller.categoriesState.categories

                // Keys come from categoryId, so each ID must be unique; LazyColumn throws if two
                // items share a key. These rows start at list index 3, after the date header, the
                // calendar and the category header.
                items(
                    categories,
                    key = { category -> category.category.categoryId },
                    contentType = { ViewType.CATEGORY },
                ) { category ->
                    this@Column.LazyItemContent(
                        category = category,
                        controller = controller,
                    )
                }

                item {
                    SpacerRow()
                }
            }

            if (controller.categoriesState.expandedState.value) {
                // Keyed on the expanded-state holder rather than its value, so the effect starts
                // again only when this block re-enters composition after categories collapse and expand
                // again.
                LaunchedEffect(controller.categoriesState.expandedState) {
                    // -1 means there is no item to scroll to
                    if (controller.categoriesState.indexOfSelected != -1) {
                        // The short wait gives the list time to lay out the expanded category rows
                        // before scrolling, so the target index exists when scrollToItem runs.
                        delay(150)
                        // The index is a position in the whole LazyColumn, counting the three
                        // items above the categories. For example, index 3 is the first category
                        // row.
                        scrollState.scrollToItem(index = controller.categoriesState.indexOfSelected)
                    }
                }
            }
        }

        // The bar is shown only after isDelayElapsed turns true, and it is enabled only while
        // isButtonEnabled is true.
        val loading = controller.isDelayElapsed.value
        val applied = controller.isButtonEnabled.value
        BottomButtons(
            visible = loading,
            enabled = applied,
            onReset = {
                controller.onShowCalendarClicked()
                onReset()
            },
            onApply = { controller.onAllSelectedClicked() },
        )
    }
}

/**
 * A full-width 1 dp line in the divider colour, for separating sections.
 */
@Composable
fun ScreenDivider() {
    Divider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),

        color = colorResource(R.color.divider),
        thickness = 1.dp
    )
}

/**
 * The bar is a BoxScope extension so it can align to the bottom of the Box. Because it is placed
 * after the Column, it draws over the list. It enters by sliding up from its own full height while
 * fading in. Its exit uses AnimatedVisibility's default.
 */
@Composable
private fun BoxScope.BottomButtons(
    visible: Boolean,
    enabled: Boolean,
    onReset: () -> Unit,
    onApply: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth(),
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        content = {
            BottomButtonsContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                enabled = enabled,
                onReset = onReset,
                onApply = onApply,
            )
        }
    )
}

/**
 * A plain function called from a coroutine rather than a composable. Only NavigateToSearch leads
 * to a callback, which passes its filter params to onNavigate; every other event is ignored.
 */
private fun EventsEffect(
    controllerEvent: FilterEvent,
    onNavigate: (PreSelectedFilterParams) -> Unit,
) {
    when (controllerEvent) {
        is FilterEvent.NavigateToSearch -> onNavigate(controllerEvent.filterParams)
        else -> Unit
    }
}
