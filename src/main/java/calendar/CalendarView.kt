/*
 * Draws a month-paged calendar whose layout comes from one state object: an optional filter
 * header, one of two month headers, weekday titles, a horizontally scrolling month grid with day
 * cells and month footers, and an optional bottom divider. Filter clicks, arrow taps and
 * month-picker choices all move the grid through scrollToMonth, which launches a scroll on the
 * composition's coroutine scope. Position flows back the other way: FirstVisibleMonthUpdates
 * watches the layout for the first fully visible month, writes it into a shared MutableState read
 * by the month picker, and reports it to onMonthChanged.
 */
package calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import calendar2.CalendarFilterState as CalendarViewState
import calendar2.CalendarSelectionState as MonthFooterState
import calendar2.MonthPickerState
import com.kizitonwose.calendar.compose.CalendarLayoutInfo
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import resources.R
import style.CalendarStyle
import ui.theme.IgniteTheme

/**
 * The today default is evaluated on every call that omits it, and only range-mode day cells use
 * it.
 */
@Composable
fun CalendarView(
    modifier: Modifier = Modifier,
    appearance: IgniteTheme = IgniteTheme,
    calendarViewState: CalendarViewState,
    calendarStyle: CalendarStyle = CalendarStyle(),
    enabled: Boolean = true,
    today: LocalDate = LocalDate.now(),
    onMonthChanged: (YearMonth) -> Unit = {},
    onDayClick: (String) -> Unit = {},
) {
    val calendarState = calendarViewState.calendarState
    val datePickerState = calendarViewState.dateCalendarSelection
    val calendarSingleDateSelectionState =
        calendarViewState.calendarSingleDateSelectionState

    // Remembered without keys, so it is seeded once from currentMonthState and is not reseeded if
    // a different calendarViewState arrives later. It is also handed to MonthPickerState as
    // monthSelectedState.
    val visibleFirstMonth = remember {
        mutableStateOf(calendarViewState.currentMonthState.value.yearMonth)
    }
    // Must run on every composition so its LaunchedEffect stays alive for as long as this view is
    // shown.
    FirstVisibleMonthUpdates(
        calendarViewState = calendarViewState,
        visibleFirstMonth = visibleFirstMonth,
        onMonthChanged = onMonthChanged
    )
    val coroutineScope = rememberCoroutineScope()
    // The single-month header shows this value, while the arrow actions read
    // calendarState.firstVisibleMonth at click time instead.
    val firstVisibleMonth = calendarViewState.currentMonthState.value

    Column(modifier = modifier) {
        if (calendarViewState.filterHeader == CalendarViewState.FilterHeader.ShowFilterHeader) {
            // The filter is selected first, then the grid scrolls to the month of the filter's
            // start date. A filter whose startDate is null is selected without any scroll.
            CalendarFilterHeaderView(
                modifier = Modifier.testTag(CalendarViewTag.FilterHeaderViewTag.tag),
                dateFilterTypeStates = datePickerState.filters,
                onDateClick = {
                    datePickerState.selectDateFilter(it)
                    it.dateRange.startDate?.yearMonth?.let { filterMonth ->
                        scrollToMonth(
                            coroutineScope = coroutineScope,
                            calendarState = calendarState,
                            month = filterMonth,
                        )
                    }
                },
            )
        }

        Spacer(
            modifier = Modifier.height(12.dp),
        )

        when (calendarViewState.monthHeader) {
            CalendarViewState.MonthHeader.SingleMonthHeader -> {
                val currentMonth = firstVisibleMonth.yearMonth
                // canGoPrevious and canGoNext only reach the header. Neither the arrow actions nor
                // scrollToMonth check them or the calendar's bounds.
                CalendarNavigatorHeader(
                    modifier = Modifier.testTag(CalendarViewTag.NavigatorHeaderTag.tag),
                    currentDate = currentMonth,
                    canGoPrevious = calendarViewState.canGoPreviousState.value,
                    canGoNext = calendarViewState.canGoNextState.value,
                    previousNavigationAction = {
                        val previousMonth =
                            previousMonth(calendarState.firstVisibleMonth.yearMonth)
                        scrollToMonth(
                            coroutineScope = coroutineScope,
                            calendarState = calendarState,
                            month = previousMonth,
                        )
                    },
                    nextNavigationAction = {
                        val nextMonth = nextMonth(
                            calendarState.firstVisibleMonth.yearMonth,
                        )
                        scrollToMonth(
                            coroutineScope = coroutineScope,
                            calendarState = calendarState,
                            month = nextMonth,
                        )
                    },
                )
                Spacer(
                    modifier = Modifier.height(12.dp),
                )
            }

            CalendarViewState.MonthHeader.MultipleMonthHeader -> {
                val title = stringResource(R.string.month_picker_title)
                // Built directly in composition rather than remembered. It takes the scope, the
                // localized title format, the calendar's start and end months and the shared
                // visibleFirstMonth state.
                val monthPickerState = MonthPickerState(
                    coroutineScope = coroutineScope,
                    format = title,
                    startMonth = calendarState.startMonth,
                    endMonth = calendarState.endMonth,
                    enabled = enabled,
                    monthSelectedState = visibleFirstMonth,
                )
                // A picked month is applied only by scrolling the grid. The picker's own month
                // state is updated afterwards through FirstVisibleMonthUpdates once that month is
                // fully visible.
                CalendarMonthsNavigatorHeader(
                    modifier = Modifier.testTag(CalendarViewTag.MonthsNavigatorHeaderTag.tag),
                    theme = appearance,
                    state = monthPickerState,
                    onMonthSelected = { yearMonth ->
                        scrollToMonth(
                            coroutineScope = coroutineScope,
                            calendarState = calendarState,
                            month = yearMonth,
                        )
                    },
                )
                Spacer(
                    modifier = Modifier.height(12.dp),
                )

                Divider(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                    color = calendarStyle.dividerColor,
                    thickness = 1.dp,
                )
            }

            else -> {
                // No header content to render for other MonthHeader variants.
            }
        }

        // Weekday titles and their divider appear in every month-header mode, including the branch
        // that draws no header.
        DaysOfWeekTitleView(calendarStyle)

        Divider(
            modifier = Modifier.padding(start = calendarStyle.padding, end = calendarStyle.padding),
            color = calendarStyle.dividerColor,
            thickness = 1.dp,
        )

        Spacer(
            modifier = Modifier.height(8.dp),
        )

        // userScrollEnabled only blocks swiping. Header arrows and filter clicks still scroll
        // programmatically when enabled is false.
        HorizontalCalendar(
            modifier = Modifier.testTag("HorizontalCalendar"),
            state = calendarState,
            userScrollEnabled = enabled,
            contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
            dayContent = { calendarDay ->
                when (calendarViewState.dateSelection) {
                    // Range mode: each cell receives the current selection value, and clicks go to
                    // datePickerState.selectDay. onDayClick is never called in this mode.
                    CalendarViewState.DateSelection.RangeDateSelection -> {
                        DayView(
                            modifier = Modifier.testTag(
                                CalendarViewTag.DayRangeViewTag(calendarDay.date.toString()).tag,
                            ),
                            day = calendarDay,
                            today = today,
                            dateSelectionUI = datePickerState.selection.value,
                            onDateClick = { datePickerState.selectDay(it) },
                        )
                    }

                    is CalendarViewState.DateSelection.SingleDateSelection -> {
                        // Single mode: the clicked value is forwarded to onDayClick, and the cell
                        // reads calendarSingleDateSelectionState for its selected look.
                        DaySingleView(
                            modifier = Modifier.testTag(
                                CalendarViewTag.DaySingleViewTag(calendarDay.date.toString()).tag,
                            ),
                            state = calendarSingleDateSelectionState,
                            calendarDay = calendarDay,
                            onDaySelected = { onDayClick(it) },
                        )
                    }

                    else -> {
                        // No day content to render for other DateSelection variants.
                    }
                }
            },
            monthFooter = { calendarMonth ->
                if (calendarViewState.footerRedLineCaption is CalendarViewState.FooterRedLineCaption.ShowFooterCaption) {
                    // Drawn under each month only when the caption variant is ShowFooterCaption.
                    // That type check is also what makes .label readable on it. The footer state
                    // is rebuilt from the scope, label, month and current single-date selection on
                    // each composition.
                    CalendarSelectionState(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .testTag(
                                CalendarViewTag.FooterRedLineCaptionTag(
                                    calendarMonth.yearMonth.toString(),
                                ).tag,
                            ),
                        state = MonthFooterState(
                            coroutineScope,
                            calendarViewState.footerRedLineCaption.label,
                            calendarMonth,
                            calendarSingleDateSelectionState.singleDateSelectionState.value,
                        ),
                    )
                }
            },
            monthContainer = { _, container ->
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = calendarStyle.monthHorizontalPadding),
                ) {
                    // Each month is boxed to the full parent width with monthHorizontalPadding on
                    // both sides, so pages line up with the viewport.
                    container()
                }
            },
        )

        // The trailing spacer and full-width divider appear only for ShowBottomDivider.
        if (calendarViewState.bottomDivider == CalendarViewState.BottomDivider.ShowBottomDivider) {
            Spacer(
                modifier = Modifier.height(16.dp),
            )

            Divider(
                color = calendarStyle.dividerColor,
                thickness = 1.dp,
            )
        }
    }
}

/**
 * Keeps visibleFirstMonth and the caller in step with scrolling by collecting layout changes for
 * as long as this composable stays in composition.
 */
@Composable
private fun FirstVisibleMonthUpdates(
    calendarViewState: CalendarViewState,
    visibleFirstMonth: MutableState<YearMonth>,
    onMonthChanged: (YearMonth) -> Unit,
) {
    // Lets the long-running collector always call the newest callback without restarting the
    // effect whenever the caller passes a new lambda.
    val currentOnMonthChanged = rememberUpdatedState(onMonthChanged)
    // Keyed on calendarViewState, so passing a different state object cancels this collection and
    // starts a new one.
    LaunchedEffect(calendarViewState) {
        snapshotFlow {
            // snapshotFlow re-reads this whenever the layout info changes and emits only when the
            // result differs. filterNotNull then drops moments with no fully visible month, such
            // as mid-swipe between pages, so the last reported month stays in place.
            calendarViewState.calendarState.layoutInfo.completelyVisibleMonths.firstOrNull()
        }
            .filterNotNull()
            .collect { month ->
                visibleFirstMonth.value = month.yearMonth
                // Called after the shared state is written, so the picker and the caller see the
                // same month.
                currentOnMonthChanged.value(month.yearMonth)
            }
    }
}

// Months whose items lie entirely inside the viewport.
private val CalendarLayoutInfo.completelyVisibleMonths: List<CalendarMonth>
    get() {
        // Copied into a mutable list so trimming its ends does not touch the layout's own list.
        val visibleItemsInfo = this.visibleMonthsInfo.toMutableList()
        return if (visibleItemsInfo.isEmpty()) {
            emptyList()
        } else {
            val lastItem = visibleItemsInfo.last()
            // Worked case: with viewportStartOffset 0 and viewportEndOffset 1080, the limit is
            // 1080. A last item at offset 1000 with size 1080 ends at 2080, so it is dropped.
            val viewportSize = this.viewportEndOffset + this.viewportStartOffset
            if (lastItem.offset + lastItem.size > viewportSize) {
                visibleItemsInfo.removeLast()
            }
            val firstItem = visibleItemsInfo.firstOrNull()
            // A first item scrolled partly off the start, such as offset -200 against a start
            // offset of 0, is dropped. At most one item is trimmed at each end. If the last item
            // was already removed from a one-item list, firstOrNull is null and nothing more
            // happens.
            if (firstItem != null && firstItem.offset < this.viewportStartOffset) {
                visibleItemsInfo.removeFirst()
            }
            visibleItemsInfo.map { it.month }
        }
    }

/**
 * plusMonths rolls the year over, so December moves to January of the next year.
 */
private fun nextMonth(month: YearMonth): YearMonth = month.plusMonths(1)

private fun previousMonth(month: YearMonth): YearMonth = month.minusMonths(1)

/**
 * A null month does nothing. onScrolled runs only after the scroll has finished.
 */
private fun scrollToMonth(
    coroutineScope: CoroutineScope,
    calendarState: CalendarState,
    month: YearMonth?,
    onScrolled: () -> Unit = {},
) {
    if (month != null) {
        // UNDISPATCHED starts the scroll immediately on the calling frame, up to its first
        // suspension. If the scope is cancelled mid-scroll, scrollToMonth throws and onScrolled is
        // skipped.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            calendarState.scrollToMonth(month)
            onScrolled()
        }
    }
}
