package dates

import app.date.ISO8601
import app.date.calendarFromIsoFormat
import app.date.currentCalendar
import app.date.formatDate
import app.date.formatIso8601
import app.date.formatYearMonth
import logging.Logger
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting and parsing for the booking, calendar and checkout screens, over the helpers of
 * app.date.
 */
object DateFormats {

    fun format(month: YearMonth, pattern: String, locale: Locale): String = month.formatYearMonth(pattern, locale)

    fun formatMonth(month: YearMonth, pattern: String, locale: Locale): String = month.formatYearMonth(pattern, locale)

    fun format(date: Date, pattern: String): String = date.formatDate(pattern)

    fun formatDate(date: IsoDateTime, pattern: String, logger: Logger): String =
        ISO8601(date.value).formatIso8601(pattern, logger)

    /** Parses ISO-8601 text; unreadable text throws, as calendarFromIsoFormat does. */
    fun parse(text: String): Calendar = calendarFromIsoFormat(text)

    fun now(): Calendar = currentCalendar()

    fun monthsBetween(startMonth: YearMonth, endMonth: YearMonth): List<YearMonth> =
        app.date.monthsBetween(startMonth, endMonth)
}
