/*
 * Contract for counting how many dates in a keyed availability map fall in one month.
 */
package app.availability

import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets
import java.time.YearMonth

interface MonthAvailabilityCounter {
    fun countAvailableDates(monthSelected: YearMonth, dates: MutableMap<String, AvailableTickets>): Int
}
