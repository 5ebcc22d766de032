package app.filters.selector

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.ui.CategoryFilterController
import app.ui.R
import calendar.CalendarView
import calendar2.CalendarFilterState

/** Content types of the filters list's items. */
enum class ViewType { CALENDAR, CATEGORY }

/**
 * The dates section's header: the chosen date filter shows while the section is collapsed, and
 * tapping it clears the dates.
 */
@Composable
fun FilterSectionHeader(title: String, controller: CategoryFilterController, context: Context) {
    val dates = controller.dateSelectionState.dateCalendarSelection
    val expanded = dates.expandedStateView.value
    FilterHeaderView(
        title = title,
        subtitle = dates.getSelectedFilterLabel(context),
        expanded = expanded,
        onExpandedChange = { controller.onExpandDatesRequest(expanded) },
        onClick = { controller.onClearDatesClicked() },
    )
}

/** The calendar, shown while the dates section is expanded. */
@Composable
fun ColumnScope.MonthPickerItem(state: CalendarFilterState, controller: CategoryFilterController) {
    AnimatedVisibility(visible = state.dateCalendarSelection.expandedStateView.value) {
        CalendarView(calendarViewState = state, onMonthChanged = { controller.onMonthChanged(it) })
    }
}

/**
 * The categories section's header: the chosen category shows while the section is collapsed, and
 * tapping it selects all categories again.
 */
@Composable
fun CategoryHeader(title: String, controller: CategoryFilterController) {
    val categories = controller.categoriesState
    val expanded = categories.expandedState.value
    FilterHeaderView(
        title = title,
        subtitle = categories.selectedCategoryName,
        expanded = expanded,
        onExpandedChange = { controller.onExpandCategoriesRequest(expanded) },
        onClick = { controller.onSelectAllRequest() },
    )
}

/** One category row, shown while the categories section is expanded. */
@Composable
fun ColumnScope.LazyItemContent(category: CategoryState, controller: CategoryFilterController) {
    AnimatedVisibility(visible = controller.categoriesState.expandedState.value) {
        CategoryView(categoryState = category, onCategoryClick = { controller.onCategorySelected(it) })
    }
}

/** Room below the list so that its end clears the bottom buttons. */
@Composable
fun SpacerRow() {
    Spacer(modifier = Modifier.height(88.dp))
}

/** Reset and apply; apply is enabled once a filter is chosen. */
@Composable
fun BottomButtonsContent(modifier: Modifier, enabled: Boolean, onReset: () -> Unit, onApply: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onReset) { Text(stringResource(R.string.filters_reset)) }
        Button(onClick = onApply, enabled = enabled) { Text(stringResource(R.string.filters_cta_text)) }
    }
}
