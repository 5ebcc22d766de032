package calendar4

import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import com.kizitonwose.calendar.core.OutDateMode as OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfMonth

// Create MonthData for a given month offset using startMonth as reference
internal fun monthData(
    startMonth: YearMonth,
    monthOffset: Int,
    firstDayOfWeek: DayOfWeek,
    outDateStyle: OutDateStyle
): MonthData {
    val month = startMonth.plusMonths(monthOffset.toLong())
    val firstWeekDay = firstDayOfMonth(month).dayOfWeek
    // Always 0 to 6 leading days from the previous month.
    val inDays = firstDayOfWeek.daysUntil(firstWeekDay)
    val totalDays = month.lengthOfMonth() + inDays
    val remaining = (totalDays) % 7
    // Example: 31 days plus 3 inDays gives 34, remainder 6, so one out day completes the row.
    val daysUntilRowEnd = if (remaining != 0) 7.minus(remaining)  else 0
    // EndOfGrid pads to six rows, which is 42 cells. Five full rows, or 35 cells, get 7 more.
    val endOfRowOutDays = daysUntilRowEnd + when (outDateStyle) {
        // We don't add anything here.
        OutDateStyle.EndOfRow -> 0
        // Fill up the remaining weeks
        OutDateStyle.EndOfGrid -> {
            ((6 - (totalDays + daysUntilRowEnd) / 7) * 7)
        }
    }
    val outDays = endOfRowOutDays
    return MonthData(month, inDays, outDays)
}

// How many months between the two given months.
internal fun monthsBetween(startMonth: YearMonth, targetMonth: YearMonth): Int {
    return ChronoUnit.MONTHS.between(startMonth, targetMonth).toInt()
}

// Number of months between from [startMonth] to [endMonth] inclusive of the end points.
internal fun monthCount(startMonth: YearMonth, endMonth: YearMonth): Int {
    return monthsBetween(startMonth, endMonth) + 1
}
