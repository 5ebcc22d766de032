/*
 * Renders one calendar day cell. DayView asks the date selection calculator for the day's
 * DayState, using the current start and end dates. It picks the text color from that state and
 * draws a square box whose background comes from dayBackgroundModifier. Every branch of that
 * background choice also tags the box with the matching DayModifier name.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.search.filters.DateSelectionUI
import calendar2.DateSelectionCalculator
import calendar2.DefaultDateSelectionCalculator
import colors.AppColors
import resources.Colors
import com.kizitonwose.calendar.core.CalendarDay
import textsize.adjustedFontSize
import ui.theme.IgniteTheme
import java.time.LocalDate

/**
 * today defaults to the device's current date; passing it explicitly fixes which day counts as
 * today and which days are enabled.
 */
@Composable
fun DayView(
    modifier: Modifier = Modifier,
    day: CalendarDay,
    today: LocalDate = LocalDate.now(),
    dateSelectionUI: DateSelectionUI?,
    dateSelectionEngine: DateSelectionCalculator = DefaultDateSelectionCalculator,
    onDateClick: (LocalDate) -> Unit = {},
    appColors: AppColors = IgniteTheme.colors,
) {
    // A null dateSelectionUI passes null for both the start and end dates to the calculator.
    val dayState = dateSelectionEngine.getDayState(day, today, dateSelectionUI?.startDate, dateSelectionUI?.endDate)
    // Only dates on or after today are clickable; today itself is enabled, yesterday is not.
    val enabled = day.date >= today

    // Branch order matters: the greyed-out checks run first, so a greyed-out start or end day gets
    // disabledSelectedText rather than selectedText. Every other greyed-out state, middle days
    // included, gets disabledText.
    val dayTextColor = when {
        dayState.isGreyedOut() && (dayState is DayState.StartDayOfRange || dayState is DayState.EndDayOfRange) -> {
            appColors.disabledSelectedText()
        }
        dayState.isGreyedOut() && dayState is DayState.MiddleDayOfRange -> {
            appColors.disabledText()
        }
        dayState.isGreyedOut() -> {
            appColors.disabledText()
        }
        // A non-greyed state other than start, end or a single selected day, such as
        // MiddleDayOfRange, uses the default text color; those three fall through to selectedText.
        dayState !is DayState.StartDayOfRange && dayState !is DayState.EndDayOfRange && dayState !is DayState.DaySelected -> {
            appColors.defaultText()
        }
        else -> {
            appColors.selectedText()
        }
    }

    // aspectRatio(1f) keeps the cell square, and clickable comes before the background padding, so
    // the hit area covers the whole cell.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clickable(enabled = enabled) { onDateClick(day.date) }
            .dayBackgroundModifier(dayState),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            color = dayTextColor,
            style = IgniteTheme.typography.body.copy(
                fontSize = adjustedFontSize(IgniteTheme.typography.body.fontSize),
            ),
        )
    }
}

/**
 * composed is required because colorResource is a composable call made inside a Modifier
 * extension.
 */
private fun Modifier.dayBackgroundModifier(dayState: DayState) = composed {
    val color = colorResource(Colors.selectedDayBackground)
    val highlightedColor = colorResource(Colors.dayRangeBackground)
    // The same value sets the corner radius and the inset padding, both in dp.
    val radius = 4

    when (dayState) {
        is DayState.DaySelected -> {
            this
                .padding(radius.dp)
                .background(color, RoundedCornerShape(radius.dp))
                .testTag(DayModifier.DaySelectedModifier.name)
        }

        is DayState.StartDayOfRange -> {
            // Start day: the range band has no end padding, so it reaches the cell's end edge and
            // meets the next day's band. The inner end padding then insets the rounded selected
            // fill, leaving the band visible behind its trailing side.
            this
                .padding(start = radius.dp, top = radius.dp, end = 0.dp, bottom = radius.dp)
                .background(highlightedColor)
                .padding(start = 0.dp, top = 0.dp, end = radius.dp, bottom = 0.dp)
                .background(color, RoundedCornerShape(radius.dp))
                .testTag(DayModifier.StartDayOfRangeModifier.name)
        }

        is DayState.MiddleDayOfRange -> {
            // Middle days get only vertical padding, so the band runs edge to edge and joins the
            // neighbouring cells.
            this
                .padding(horizontal = 0.dp, vertical = radius.dp)
                .background(highlightedColor)
                .testTag(DayModifier.MiddleDayOfRangeModifier.name)
        }

        is DayState.EndDayOfRange -> {
            // Mirror of the start case: the band reaches the start edge, and the selected fill is
            // inset from it.
            this
                .padding(start = 0.dp, top = radius.dp, end = radius.dp, bottom = radius.dp)
                .background(highlightedColor)
                .padding(start = radius.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .background(color, RoundedCornerShape(radius.dp))
                .testTag(DayModifier.EndDayOfRangeModifier.name)
        }

        is DayState.Today -> {
            // Today is marked with a 1dp outline and no fill.
            val colors = colorResource(Colors.todayBorder)
            this
                .padding(radius.dp)
                .border(1.dp, colors, RoundedCornerShape(radius.dp))
                .testTag(DayModifier.TodayModifier.name)
        }

        is DayState.RegularDay -> {
            this
                .testTag(DayModifier.RegularDayModifier.name)
        }
    }
}
