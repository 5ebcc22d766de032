/*
 * Wraps the library's rememberCalendarState with defaults: the current month, a range of just that
 * month, the locale's first day of the week, and out-dates that fill only to the end of the row.
 */
package calendar2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.compose.rememberCalendarState as createCalendarState
import com.kizitonwose.calendar.core.OutDateMode
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import java.time.DayOfWeek
import java.time.YearMonth

@Composable
fun rememberCalendarState(
    currentMonth: YearMonth = YearMonth.now(),
    startMonth: YearMonth = currentMonth,
    endMonth: YearMonth = currentMonth,
    firstVisibleDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale()
) = createCalendarState(
    firstVisibleMonth = remember { currentMonth },
    startMonth = remember { startMonth },
    endMonth = remember { endMonth },
    firstDayOfWeek = remember { firstVisibleDayOfWeek },
    outDateMode = OutDateMode.EndOfRow,
)
