/*
 * Shows a horizontally scrolling row of month buttons built from the picker state's month list,
 * and highlights the button whose YearMonth equals the state's selected month. A tap only reports
 * that button's YearMonth through onMonthSelected, so the highlight moves only when the caller
 * updates monthSelectedState. While the state is enabled, a side effect follows the selected month
 * and scrolls the row to center it. The three color helpers share one rule: an item is selected
 * only when its YearMonth equals the selected one.
 */
package calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import calendar2.MonthPickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import textsize.adjustedFontSize as adjustFontSize
import ui.theme.IgniteTheme
import java.time.YearMonth

@Composable
fun CalendarMonthsNavigatorHeader(
    modifier: Modifier = Modifier,
    theme: IgniteTheme,
    state: MonthPickerState,
    onMonthSelected: (YearMonth) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // Keeps the state holder rather than a copy of the list, so reading months.value below still
    // recomposes the row when the month list changes.
    val months = remember { state.monthsState }
    val lazyListState = rememberLazyListState()
    val horizontalContentPadding = 16.dp // Padding before the first and after the last item
    // Also passed to the centering step, which computes its offset from this width.
    val monthItemWidth = 100.dp
    LazyRow(
        modifier = modifier, state = lazyListState, contentPadding = PaddingValues(horizontal = horizontalContentPadding),
        reverseLayout = false, horizontalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // The index feeds each button's and label's test tag, so tags follow list position rather
        // than the month.
        itemsIndexed(months.value) { index, monthNavigatorItem ->
            OutlinedButton(
                onClick = { onMonthSelected.invoke(monthNavigatorItem.yearMonth) },
                modifier = Modifier.widthIn(min = monthItemWidth).testTag(CalendarMonthsNavigationHeader.OutlinedButtonItem(index).getValue),
                shape = RoundedCornerShape(50.dp), border = getBorderColor(monthNavigatorItem.yearMonth, state.monthSelectedState.value),
                colors = getBackgroundColor(monthNavigatorItem.yearMonth, state.monthSelectedState.value)
            ) {
                Text(
                    monthNavigatorItem.monthName, modifier = Modifier.testTag(CalendarMonthsNavigationHeader.TextItem(index).getValue),
                    color = getTextColor(monthNavigatorItem.yearMonth, state.monthSelectedState.value),
                    textAlign = TextAlign.Center,
                    style = theme.typography.labelMedium.copy(fontSize = adjustFontSize(theme.typography.labelMedium.fontSize))
                )
            }
        }
    }
    // Without the enabled flag the row does not scroll when the selection changes.
    if (state.enabled)
        CenterMonthWhenSelected(monthItemWidth, horizontalContentPadding, state, coroutineScope, lazyListState)
}

@Composable
private fun CenterMonthWhenSelected(
    itemWidth: Dp,
    horizontalPaddingBetweenItems: Dp,
    state: MonthPickerState,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Calculamos el offset para centrar el ítem en el medio de la pantalla
    val itemWidthPx = remember {
        // Half the screen minus half an item minus the content padding, since scrollToItem places
        // the item after the leading padding. For a 360dp screen, 100dp item and 16dp padding this
        // is 180 - 50 - 16 = 114dp, or 228px at density 2. It is remembered without keys, so it is
        // computed once.
        with(density) {
            (configuration.screenWidthDp.dp.toPx() / 2 - itemWidth.toPx() / 2 - horizontalPaddingBetweenItems.toPx()).toInt()
        }
    }
    // Scroll to selected item
    LaunchedEffect(state.monthSelectedState.value) {
        // The effect restarts whenever the selected month changes, and the lookup reads the
        // current list each time.
        coroutineScope.launch {
            val monthItems = state.monthsState.value
            val index = monthItems.indexOfFirst { it.yearMonth == state.monthSelectedState.value }
            // If the selected month is not in the list (index -1), the scroll position stays
            // unchanged.
            if (index != -1) {
                // A negative offset moves the item that many pixels in from the start, which puts
                // its center at the screen's middle.
                lazyListState.scrollToItem(
                    index = index,
                    scrollOffset = -itemWidthPx
                )
            }
        }
    }
}

@Composable
private fun getBackgroundColor(date: YearMonth, selected: YearMonth): ButtonColors = if (date == selected)
    /**
     * Selected buttons get a primary fill, and all others the surface color.
     */
    ButtonDefaults.buttonColors(backgroundColor = IgniteTheme.colors.primary) else
        ButtonDefaults.buttonColors(backgroundColor = IgniteTheme.colors.surface)

@Composable
private fun getBorderColor(date: YearMonth, selected: YearMonth): BorderStroke = if (date == selected)
    BorderStroke(1.dp, IgniteTheme.colors.primary) else
        BorderStroke(1.dp, IgniteTheme.colors.border)

@Composable
private fun getTextColor(date: YearMonth, selected: YearMonth): Color = if (date == selected)
    IgniteTheme.colors.onPrimary else IgniteTheme.colors.onSurface
