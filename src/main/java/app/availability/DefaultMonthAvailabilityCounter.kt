package app.availability

import app.context.setFromYearMonthDay
import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets
import java.time.YearMonth
import java.util.Calendar
import logging.Logger

class DefaultMonthAvailabilityCounter(private val logger: Logger) : MonthAvailabilityCounter {
    override fun countAvailableDates(
        monthSelected: YearMonth,
        dates: MutableMap<String, AvailableTickets>
    ): Int {
        val datesInMonth = mutableMapOf<String, AvailableTickets>()

        // Both the month and the year are compared, so a date in March of another year does not
        // count for March.
        dates.forEach { (key, value) ->
            val cal: Calendar = Calendar.getInstance().setFromYearMonthDay(key, logger)

            // Calendar.MONTH is zero-based, so January is 0 and needs +1 to match YearMonth's 1-12
            // value.
            if (cal.get(Calendar.YEAR) == monthSelected.year &&
                cal.get(Calendar.MONTH) + 1 == monthSelected.monthValue && value.isAvailable) {
                datesInMonth[key] = value
            }
        }

        return datesInMonth.size
    }
}
