/*
 * Turns the date string held by a `CalendarSelector` into date windows that are clamped by the
 * first and last active session dates. One variant reads the string with `setFromYearMonthDay` and
 * covers the selected month through the end of the next one. The `FromSelector` variant reads it
 * as ISO and covers the previous month through the end of the next one. Each window's start goes
 * through `maxDate` with the first session date, and its end through `minDate` with the last. The
 * results are formatted with `formatDateYmd`.
 */
package app.context

import app.date.toIso8601String as formatAsIso8601
import app.date.setFromIsoFormat
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import logging.Logger

/**
 * The range start comes from `resolveFirstDate` and the end from `resolveLastDate`; both read the
 * same `dateToFormat`.
 */
fun CalendarSelector.toMonthAvailabilityRange(
    firstActiveSessionDateIso: String,
    lastActiveSessionDateIso: String,
    logger: Logger,
): MonthAvailabilityRange =
    MonthAvailabilityRange(
        resolveFirstDate(firstActiveSessionDateIso, logger),
        resolveLastDate(lastActiveSessionDateIso, logger)
    )

private fun CalendarSelector.resolveFirstDate(
    firstActiveSessionDateIso: String,
    logger: Logger
): String {
    val firstActiveSessionDate = Calendar.getInstance()
        .setFromIsoFormat(firstActiveSessionDateIso, logger)

    val selectedDate = Calendar.getInstance()
        .setFromYearMonthDay(dateToFormat, logger)
        .setFirstDayOfMonth() // set first day of month

    // For example, a selected date of March 15 becomes March 1 here, and `maxDate` then compares
    // it with the first active session date.
    return selectedDate.maxDate(firstActiveSessionDate)
        .formatDateYmd()
}

private fun CalendarSelector.resolveLastDate(
    lastActiveSessionDateIso: String,
    logger: Logger
): String {
    val lastActiveSessionDate = Calendar.getInstance()
        .setFromIsoFormat(lastActiveSessionDateIso, logger)

    val selectedDate = Calendar.getInstance()
        .setFromYearMonthDay(dateToFormat, logger)
        .nextMonth() // add 1 month
        .setLastDayOfMonth() // set last day of month

    // For example, March 15 moves to April and then to April 30, and `minDate` then compares it
    // with the last active session date.
    return selectedDate.minDate(lastActiveSessionDate)
        .formatDateYmd()
}

fun CalendarSelector.formatDaysSince(
    currentDateInMillis: Long,
    logger: Logger
): String {
    // Unlike `toMonthAvailabilityRange`, this parses `dateToFormat` as ISO.
    val selectedDate = Calendar.getInstance()
        .setFromIsoFormat(dateToFormat, logger)

    val currentDate = Calendar.getInstance()
        .apply { timeInMillis = currentDateInMillis }

    // Returns a date formatted as ISO 8601, not a count of days: the `maxDate` of now and the
    // selected date.
    return currentDate.maxDate(selectedDate)
        .formatAsIso8601()
}

private fun CalendarSelector.resolveLastDateFromSelector(
    lastActiveSessionDateIso: String,
    logger: Logger
): String {
    val lastActiveSessionDate = Calendar.getInstance()
        .setFromIsoFormat(lastActiveSessionDateIso, logger)

    val selectedDate = Calendar.getInstance()
        .setFromIsoFormat(dateToFormat, logger)
        .nextMonth() // add 1 month
        .setLastDayOfMonth() // set last day of month

    return selectedDate.minDate(lastActiveSessionDate)
        .formatDateYmd()
}

fun CalendarSelector.toMonthAvailabilityRangeFromSelector(
    firstActiveSessionDateIso: String,
    lastActiveSessionDateIso: String,
    logger: Logger,
): MonthAvailabilityRange {
    val firstDate = CalendarSelector(dateToFormat).resolveFirstDateFromSelector(
        firstActiveSessionDateIso,
        logger
    )
    val lastDate = CalendarSelector(dateToFormat).resolveLastDateFromSelector(
        lastActiveSessionDateIso,
        logger
    )
    // Before clamping, a selected March 15 gives February 1 as the start and April 30 as the end,
    // a three-month window.
    return MonthAvailabilityRange(firstDate, lastDate)
}

private fun CalendarSelector.resolveFirstDateFromSelector(
    firstActiveSessionDateIso: String,
    logger: Logger
): String {
    val firstActiveSessionDate = Calendar.getInstance()
        .setFromIsoFormat(firstActiveSessionDateIso, logger)

    val selectedDate = Calendar.getInstance()
        .setFromIsoFormat(dateToFormat, logger)
        .previousMonth() // subtract 1 month
        .setFirstDayOfMonth() // set first day of month

    return selectedDate.maxDate(firstActiveSessionDate)
        .formatDateYmd()
}

/**
 * Parse the string representation of the Calendar date into a [YearMonth]
 * @param logger for error logging
 * @return the parsed [YearMonth], or the current's date YearMonth if the date in String is wrong
 */
fun CalendarSelector.toYearMonth(logger: Logger): YearMonth {
    return try {
        // The pattern requires a day, but only the year and month are kept: "2024-03-15" gives
        // 2024-03. A bare "2024-03" fails to parse and falls back to the current month.
        val yearMonthDayFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        YearMonth.parse(dateToFormat, yearMonthDayFormatter)
    } catch (e: DateTimeParseException) {
        logger.logError(e, "CalendarSelector.toYearMonthFromYearMonthDayFormat ${e.message}")
        YearMonth.now()
    }
}
