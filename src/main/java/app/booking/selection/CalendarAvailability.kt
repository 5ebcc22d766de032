/*
 * Date logic for a booking calendar, built on a CalendarData that must be supplied through
 * setCalendarData before any other method runs. First and last months come from the calendar's
 * first and last dates, with the first date resolved in the calendar zone each time. An
 * availability map keyed by date strings is turned into an initial selected date and into enabled
 * or disabled day states. Month navigation is clamped so it never passes the last date. Parse and
 * format failures are sent to the logger.
 */
package app.booking.selection

import app.calendar.CalendarData
import app.context.IsoDateString
import app.context.formatCalendarYmd
import app.context.monthAvailabilityRange
import app.context.parseMonth
import app.context.resolveDate
import app.context.toYearMonth
import dates.IsoDateTime as DateValue
import app.dates.calendarWithDate
import app.support.orFalse
import calendar2.SingleDateSelectionState
import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import logging.Logger
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Encapsulates calendar availability date logic: resolving first/last month,
 * selecting the initial date, and computing availability ranges.
 */
class CalendarAvailability(
    private val logger: Logger
) {

    /**
     * Being lateinit, it makes every method that reads it throw
     * UninitializedPropertyAccessException until setCalendarData has been called.
     */
    private lateinit var calendarData: CalendarData

    fun getMonthAvailability(month: YearMonth): MonthAvailabilityRange {
        val resolvedFirstDate = resolveDate(IsoDateString(calendarData.firstDate), calendarData.zoneId, logger)
        // The month is passed as its first day, for example YearMonth 2024-03 becomes
        // "2024-03-01", together with the resolved first date and the unresolved last date.
        return monthAvailabilityRange(
            IsoDateString(month.atDay(1).toString()),
            resolvedFirstDate,
            calendarData.lastDate,
            logger
        )
    }

    /**
     * Returns the first day of the month of [sessionDate], at the time and zone of the first date,
     * formatted as an ISO offset date-time.
     */
    fun getMonthStartDateTime(sessionDate: String): String {
        val date = LocalDate.parse(sessionDate).withDayOfMonth(1)
        // firstDate must be a full zoned date-time; its time and zone are reused, so sessionDate
        // "2024-05-17" with firstDate "2024-01-10T20:00:00+01:00" gives
        // "2024-05-01T20:00:00+01:00".
        val time = ZonedDateTime.parse(calendarData.firstDate)
        return ZonedDateTime.of(date, time.toLocalTime(), time.zone)
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    fun getFirstMonth(): YearMonth {
        // The first date is resolved the same way as in getMonthAvailability, so the month bounds
        // and the availability ranges start from the same date.
        val resolvedFirstDate = resolveDate(IsoDateString(calendarData.firstDate), calendarData.zoneId, logger)
        return DateValue(resolvedFirstDate).toYearMonth(logger)
    }

    fun getLastMonth(): YearMonth = DateValue(calendarData.lastDate).toYearMonth(logger)

    /**
     * Resolves the last date for the calendar's date range.
     * Returns [lastSessionDate] when it is not blank; otherwise falls back to
     * December 31 of the year of [startsAtIso].
     */
    fun resolveLastSessionDate(lastSessionDate: String?, startsAtIso: String?): String? {
        if (!lastSessionDate.isNullOrBlank()) return lastSessionDate

        if (startsAtIso == null || startsAtIso.isBlank()) {
            return null
        }

        try {
            val formatter = java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val startsAt = java.time.OffsetDateTime.parse(startsAtIso, formatter)

            val eventYear = startsAt.year
            // The end of the year is always in UTC, whatever the start offset:
            // "2024-06-01T10:00:00+02:00" yields "2024-12-31T23:59:59Z".
            val endOfEventYear = java.time.OffsetDateTime.parse(
                "${eventYear}-12-31T23:59:59+00:00",
                formatter
            )

            return endOfEventYear.format(formatter)
        } catch (e: Exception) {
            // A malformed startsAtIso is logged only, and the method then returns null.
            logger.logError(e)
        }

        return null
    }

    /**
     * The IsoDateString argument selects the imported top-level parseMonth, so this does not call
     * itself.
     */
    fun parseMonth(date: String): YearMonth = parseMonth(IsoDateString(date), logger)

    fun pickSelectedDate(availableDates: Map<String, AvailableTickets>): String {
        // Keys are compared as strings below, which orders them by date only when they share one
        // zero-padded year-month-day form.
        if (availableDates.isEmpty()) return ""

        val today = formatToday()
        // Dates on or after the calendar start date count as future dates, and earlier dates count
        // as past dates.
        val futureAvailableDates = availableDates
            .filterKeys { it >= calendarData.startDate.toString() }
            .toSortedMap()

        val pastAvailableDates = availableDates
            .filterKeys { it < calendarData.startDate.toString() }
            .toSortedMap()

        val todayIsAvailable = futureAvailableDates.containsKey(today) &&
                futureAvailableDates[today]?.isAvailable.orFalse()

        // Priority is today if it is available, then the earliest available future date, then the
        // earliest future date, then the latest past date. With start 05-10 and today 05-11, keys
        // 05-08, 05-12 (unavailable) and 05-15 give 05-15.
        val firstAvailableInFuture = futureAvailableDates
            .toSortedMap()
            .filterValues { it.isAvailable }
            .keys
            .firstOrNull()

        val firstAvailableInFutureCorrect = futureAvailableDates.keys.firstOrNull()
            ?: pastAvailableDates.keys.last()

        val selectedDate = when {
            todayIsAvailable -> today
            else -> firstAvailableInFuture ?: firstAvailableInFutureCorrect
        }

        return selectedDate
    }

    fun toDayStates(dates: Map<String, AvailableTickets>): Map<String, SingleDateSelectionState.RedLineState> =
        dates.mapValues { (_, tickets) ->
            when {
                // An available day is enabled and is flagged when its status is LOW.
                !tickets.isAvailable -> SingleDateSelectionState.RedLineState.Disabled
                else -> SingleDateSelectionState.RedLineState.Enabled(tickets.status == AvailableTickets.Status.LOW)
            }
        }

    fun getStartDate(): String = calendarData.startDate.toString()

    /**
     * A first month equal to the last month still counts as a valid range.
     */
    fun hasValidRange(): Boolean = !getFirstMonth().isAfter(getLastMonth())

    fun clampToNextMonth(currentDate: String, lastDateValue: String): String {
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // Converting to UTC before stepping keeps the time of day: "2024-03-15T10:00:00+02:00"
        // becomes "2024-04-01T08:00:00Z". Unparseable input throws here, and the exception is not
        // caught.
        val nextMonth = OffsetDateTime.parse(currentDate, formatter)
            .withOffsetSameInstant(ZoneOffset.ofHours(0))
            .plusMonths(1)
            .withDayOfMonth(1)
        val lastDateParsed = OffsetDateTime.parse(lastDateValue, formatter)

        // When the first of the next month falls past the last date, the reformatted last date is
        // returned instead.
        return if (nextMonth.isAfter(lastDateParsed)) {
            lastDateParsed.format(formatter)
        } else {
            nextMonth.format(formatter)
        }
    }

    fun setCalendarData(calendarData: CalendarData) {
        this.calendarData = calendarData
    }

    private fun formatToday(): String {
        val today = Calendar.getInstance()
        // Today's date is derived in calendarData.timeZoneId, so it can match the map keys in
        // pickSelectedDate.
        return calendarWithDate(today, calendarData.timeZoneId, logger).formatCalendarYmd()
    }
}
