/*
 * Date and time helpers built on java.util.Calendar, Date and SimpleDateFormat. They parse
 * ISO-style strings, format dates for display, step calendars by month and compare instants. A
 * countdown Flow ticks once per second. Most Calendar helpers change their receiver in place and
 * return it, so calls can be chained. Failed parses usually fall back to the current time or the
 * raw input instead of throwing. Calendars start from currentCalendar, whose milliseconds are
 * zeroed so that durations come out in whole seconds.
 */
package app.context

import android.content.Context
import com.jalverex.fever.R
import dates.IsoDateTime as DateValue
import app.date.newSimpleDateFormat as createDateFormat
import dates.DateFormats
import app.date.setFromIsoFormat as setFromIsoString
import app.date.setFromIsoString as setFromString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.koin.core.context.GlobalContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

fun DateValue.toYearMonth(logger: Logger): YearMonth {
    val currentDateCalendar = Calendar.getInstance()
    val parsedYearMonth = currentDateCalendar.setFromIsoString(value, logger)
    val year = parsedYearMonth.get(Calendar.YEAR)
    val month = parsedYearMonth.get(Calendar.MONTH)
    // Calendar.MONTH counts from zero, so MONTH 0 becomes YearMonth.of(year, 1), which is January.
    return YearMonth.of(year, month + 1)
}

fun Date.formatDateYmd(): String {
    // A fixed English locale keeps the output in ASCII digits whatever the device language is.
    val locale = Locale.forLanguageTag("en")
    return createDateFormat("yyyy-MM-dd", locale).format(this)
}

fun Calendar.clearMillis() = apply { set(Calendar.MILLISECOND, 0) }

fun currentCalendar() = Calendar.getInstance().clearMillis()

/**
 * Assigning timeInMillis replaces the zeroed milliseconds, so the instant passed in is kept
 * exactly.
 */
fun calendarFromMillis(timeInMillis: Long) = currentCalendar().apply { this.timeInMillis = timeInMillis }

fun calendarFromFormat(isoFormat: String): Calendar = currentCalendar().setFromString(isoFormat)

/**
 * Changing the zone keeps the same instant and changes only how its fields read.
 */
fun calendarInZone(timezone: TimeZone) = currentCalendar().apply { this.timeZone = timezone }

// Emits the remaining time in whole seconds down to zero, one value per second
fun countdownFlow(expDate: Calendar, onFinish: (() -> Unit)? = null) = (
    (currentCalendar().clearMillis().durationBetween(expDate).inWholeSeconds downTo 0).asFlow()
        .map { it.seconds }
        .onEach {
            // onEach runs before each value goes downstream, so every value arrives one second
            // late, the first included. If expDate has already passed, the range is empty and the
            // flow completes at once. A gap of 2900 ms truncates to 2 and emits 2, 1 and 0.
            delay(1000)
        }.onCompletion { cause ->
            if (cause == null) {
                // A null cause means normal completion, so onFinish is skipped on cancellation or
                // failure.
                onFinish?.invoke()
            }
        }
).cancellable()

/**
 * The result is positive when the argument is later than the receiver.
 */
fun Calendar.durationBetween(calendar: Calendar) = (calendar.timeInMillis - timeInMillis).milliseconds

/**
 * The default arguments are resolved from the Koin global container on each call, so Koin must
 * already be started.
 */
fun formatHour(time: String, context: Context = GlobalContext.get().get(), logger: Logger = GlobalContext.get().get()): String {
    val format = context.getString(R.string.system__hour__format)
    return DateFormats.formatDate(DateValue(time), format, logger)
}

/**
 * A lenient calendar rolls December into January of the next year. A day past the end of the new
 * month spills forward, so January 31 becomes early March.
 */
fun Calendar.nextMonth() = apply { set(Calendar.MONTH, get(Calendar.MONTH) + 1) }

fun Calendar.previousMonth() = apply { set(Calendar.MONTH, get(Calendar.MONTH) - 1) }

fun formatMonthDayHour(iso8601string: String, context: Context = GlobalContext.get().get()): String {
    val date = parseIsoToDate(iso8601string)
    val format = context.getString(R.string.system__month_day_hour__format)
    return SimpleDateFormat(format, Locale.getDefault())
        .format(date)
}

/**
 * Returns true when the start is no more than remainingDays ahead of now, the end has not passed,
 * and the range is ordered. With now = 0, start = 1 day and end = 3 days, 1 day <= 2 days, so the
 * result is true.
 */
fun isWithinDays(startDate: Date, endDate: Date, systemTime: Long = System.currentTimeMillis(), remainingDays: Long = 2): Boolean {
    val now = systemTime
    val end = endDate.time
    val start = startDate.time
    return start - now <= TimeUnit.DAYS.toMillis(remainingDays) && end >= now && start <= end
}

fun Calendar.maxDate(calendar: Calendar) = Date(max(timeInMillis, calendar.timeInMillis))

fun Calendar.minDate(calendar: Calendar) = Date(min(timeInMillis, calendar.timeInMillis))

/**
 * The actual bounds follow the calendar's current month, for example 29 for February in a leap
 * year.
 */
fun Calendar.setFirstDayOfMonth() = apply {
    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
}

fun Calendar.setLastDayOfMonth() = apply {
    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
}

/**
 * The text is read as UTC. Unparseable input yields the current time instead of an error.
 */
fun parseUtcDate(stringDate: String, format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date {
    return try {
        SimpleDateFormat(format, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(stringDate) ?: Date()
    } catch (e: ParseException) {
        Date()
    }
}

/**
 * On a parse failure the error is logged and the calendar keeps its previous time.
 */
fun Calendar.setFromYearMonthDay(yearMonthDayFormat: String, logger: Logger): Calendar {
    try {
        createDateFormat("yyyy-MM-dd").parse(yearMonthDayFormat)?.let {
            this.timeInMillis = it.time
        }
    } catch (e: ParseException) {
        logger.logError(e, "Calendar.setFromYearMonthDayFormat ${e.message}")
    }
    return this
}

fun Calendar.formatCalendarYmd(): String {
    return time.formatDateYmd()
}

/**
 * This changes the receiver. The 'Z' pattern writes offsets without a colon, such as +0100.
 */
fun Calendar.formatAsIsoWithOffset(date: String, logger: Logger): String {
    val time = this.setFromYearMonthDay(date, logger).time
    return createDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(time)
}

/**
 * 'XXX' accepts offsets such as +01:00 or Z. A null language falls back to the default locale, and
 * a failed parse returns the original text.
 */
fun DateValue.formatIsoLocalized(language: String?, format: String): String {
    return try {
        val locale = language?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        createDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale).parse(value)
            ?.let { createDateFormat(format, locale).format(it) }
            ?: value
    } catch (e: ParseException) {
        value
    }
}

/**
 * With a sign present, the last six characters are treated as an offset and cut off.
 * "2024-05-01T10:00:00+02:00" becomes "2024-05-01T10:00:00". Its 19 characters make the index-22
 * removal throw, so the string is kept as is and read in the default zone without the offset.
 */
fun parseIsoToDate(iso8601string: String): Date {
    val s = if (!iso8601string.contains("+") && !iso8601string.contains("-")) {
        iso8601string.replace("Z", "")
    } else {
        iso8601string.substring(0, iso8601string.length - 6)
    }.removeIllegalCharacters()
    return parseOrNull(s, "yyyy-MM-dd'T'HH:mm:ss") ?: Date()
}

/**
 * Parses in the default zone and locale, and returns null instead of throwing ParseException.
 */
fun parseOrNull(iso8601string: String, format: String): Date? = try {
    SimpleDateFormat(format, Locale.getDefault()).parse(iso8601string)
} catch (e: ParseException) {
    null
}

// Removes the fraction of a second and the character at index 22, the colon of an offset such as +01:00;
// on an index error the changes made so far are kept
private fun String.removeIllegalCharacters(): String {
    var iso8601string = this
    try {
        val dot = iso8601string.indexOf(".")
        if (dot > 0) {
            // When there is no '+', the first '-' is used as the cut point.
            var plus = iso8601string.indexOf("+")
            if (plus == -1) {
                plus = iso8601string.indexOf("-")
            }
            iso8601string = iso8601string.substring(0, dot) +
                iso8601string.substring(plus)
        }
        iso8601string = iso8601string.substring(0, 22) + iso8601string.substring(23)
    } catch (e: IndexOutOfBoundsException) {
    }
    return iso8601string
}
