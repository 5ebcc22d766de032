/*
 * Draws one row of weekday labels above a calendar grid. Each day of the week becomes an
 * upper-cased short name in the default locale, centered in an equal-width cell. Colors and
 * horizontal padding come from the given CalendarStyle.
 */
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import style.CalendarStyle
import com.kizitonwose.calendar.core.daysOfWeek as weekDays
import textsize.adjustedFontSize
import ui.theme.IgniteTheme
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * daysOfWeek defaults to the library's weekDays() result, wrapped in remember so it is not
 * recomputed on each recomposition.
 */
@Composable
fun DaysOfWeekTitleView(
    calendarViewConfig: CalendarStyle,
    daysOfWeek: List<DayOfWeek> = remember { weekDays() },
) {
    val horizontalPadding = calendarViewConfig.horizontalPadding()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, end = horizontalPadding, top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives every label the same width, so the columns line up when the grid uses
        // the same horizontal padding. With SHORT style in English, Monday becomes "MON".
        daysOfWeek.forEach { dayOfWeek ->
            Text(
                modifier = Modifier
                    .weight(1f),
                text = dayOfWeek
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .uppercase(),
                color = calendarViewConfig.weekdayTextColor(),
                style = IgniteTheme.typography.labelMedium.copy(fontSize = adjustedFontSize(10.sp)),
                textAlign = TextAlign.Center,
            )
        }
    }
}
