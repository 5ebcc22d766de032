package app.date

import android.content.Context
import dates.IsoDateTime
import logging.Logger
import java.util.Calendar
import java.util.Date

/**
 * The date helpers of DateFormats.kt under the object name that the screens call them by. Dates
 * travel as ISO-8601 text ([IsoDateTime]).
 */
object DateFormats {

    /** Formats the date with the pattern held in the string resource [patternRes]. */
    fun format(date: IsoDateTime, patternRes: Int, context: Context): String =
        ISO8601(date.value).formatIso8601WithResource(patternRes, context)

    /** The text as a date, or null when it is no ISO-8601 date-time. */
    fun parse(text: String): IsoDateTime? =
        runCatching { calendarFromIsoFormat(text) }.map { IsoDateTime(text) }.getOrNull()

    fun isToday(date: IsoDateTime): Boolean = ISO8601(date.value).isIso8601Today()

    fun isTomorrow(date: IsoDateTime): Boolean = ISO8601(date.value).isIso8601Tomorrow()

    fun isToday(date: Date): Boolean = date.isToday()

    fun isTomorrow(date: Date): Boolean = date.isTomorrow()

    fun parseIso8601ToCalendar(text: String?): Calendar = app.date.parseIso8601ToCalendar(text)

    fun formatIso8601(dateValue: IsoDateTime, pattern: String, logger: Logger? = null): String =
        if (logger == null) ISO8601(dateValue.value).formatIso8601(pattern)
        else ISO8601(dateValue.value).formatIso8601(pattern, logger)

    fun calendarFromIsoFormat(text: String): Calendar = app.date.calendarFromIsoFormat(text)

    fun currentCalendar(): Calendar = app.date.currentCalendar()
}
