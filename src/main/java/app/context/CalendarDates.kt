package app.context

import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import dates.IsoDateTime
import logging.Logger
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** An ISO-8601 date, or date and time with offset, as the calendar selector passes it. */
typealias IsoDateString = IsoDateTime

/** The same instant written at the given zone's offset; a date that does not parse is kept as it is. */
fun resolveDate(date: IsoDateString, zoneId: ZoneId, logger: Logger): String = try {
    OffsetDateTime.parse(date.value).atZoneSameInstant(zoneId).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
} catch (e: DateTimeParseException) {
    logger.logError(e, "resolveDate ${date.value}")
    date.value
}

/** The availability range of the month of [selectedDate] (year-month-day), as [CalendarSelector.toMonthAvailabilityRange] gives it. */
fun monthAvailabilityRange(
    selectedDate: IsoDateString,
    firstActiveSessionDateIso: String,
    lastActiveSessionDateIso: String,
    logger: Logger,
): MonthAvailabilityRange =
    CalendarSelector(selectedDate.value).toMonthAvailabilityRange(firstActiveSessionDateIso, lastActiveSessionDateIso, logger)

/** The month of a date ("2027-03-02") or date and time; one that does not parse gives the current month. */
fun parseMonth(date: IsoDateString, logger: Logger): YearMonth = try {
    YearMonth.parse(date.value.take(7))
} catch (e: DateTimeParseException) {
    logger.logError(e, "parseMonth ${date.value}")
    YearMonth.now()
}
