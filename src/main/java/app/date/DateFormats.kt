/*
 * Converts between ISO 8601 strings, Calendar, Date, epoch milliseconds and java.time values, and
 * checks whether a moment falls today or tomorrow in the system time zone. There are two parsing
 * paths. calendarFromIsoFormat uses Gson's ISO8601Utils, which reads offsets. setFromIsoFormat and
 * the parseIso8601 functions use a zone-less SimpleDateFormat pattern, so they read text as
 * device-local time. On bad input the SimpleDateFormat paths keep or return the current time,
 * while the today and tomorrow checks turn any failure into false.
 */
package app.date

import android.content.Context
import com.google.gson.internal.bind.util.ISO8601Utils
import logging.Logger
import app.ticket.mapper.ServiceLocator
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun currentCalendar(): Calendar {
    return Calendar.getInstance().clearMillis()
}

/**
 * Throws when ISO8601Utils cannot parse the text, and isIso8601Today and isIso8601Tomorrow catch
 * that. The cleared milliseconds are then replaced by the parsed instant.
 */
fun calendarFromIsoFormat(isoFormat: String): Calendar {
    return currentCalendar().setFromIsoString(isoFormat)
}

fun currentEpochMillis(): Long {
    return Instant.now().toEpochMilli()
}

fun newSimpleDateFormat(
    format: String,
    locale: Locale = Locale.getDefault()
): SimpleDateFormat {
    return SimpleDateFormat(format, locale)
}

fun Calendar.clearMillis(): Calendar {
    return this.apply {
        set(Calendar.MILLISECOND, 0)
    }
}

fun Calendar.setFromIsoString(date: String): Calendar {
    return apply {
        time = ISO8601Utils.parse(
            date, ParsePosition(0)
        )
    }
}

/**
 * When no logger is passed, one is looked up through ServiceLocator on every call. If parsing
 * fails, the calendar keeps the value from Calendar.getInstance(), so the current time is
 * formatted instead.
 */
fun ISO8601.formatIso8601(
    format: String,
    logger: Logger = ServiceLocator.getInstance().getAppContainer().getInjector()
        .get(Logger::class, null, null)
): String {
    return Calendar.getInstance().setFromIsoFormat(
        isoFormat, logger
    ).formatCalendar(format)
}

fun Calendar.formatCalendar(format: String): String {
    val date = time
    return date.formatDate(format)
}

fun ISO8601.formatIso8601WithResource(resourceId: Int, context: Context): String {
    return context.getString(resourceId).let { format ->
        this.formatIso8601(format)
    }
}

fun Calendar.setFromIsoFormat(
    isoFormat: String,
    logger: Logger
): Calendar = apply {
    try {
        val sdf = newSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // SimpleDateFormat.parse(String) stops at the end of the pattern and ignores the rest, so
        // a trailing fraction, 'Z' or offset is dropped rather than applied.
        sdf.parse(isoFormat)?.let {
            timeInMillis = it.time
        }
    } catch (e: ParseException) {
        logger.logError(e, "Calendar.setFromIsoFormat ${e.message}")
    }
}

fun YearMonth.nextMonth(): YearMonth = plusMonths(1)
fun YearMonth.formatYearMonth(format: String, locale: Locale): String {
    val formatter = DateTimeFormatter.ofPattern(format, locale)
    return formatter.format(this)
}

fun monthsBetween(startMonth: YearMonth, endMonth: YearMonth): List<YearMonth> {
    var currMonth = startMonth
    val months = mutableListOf<YearMonth>()
    // The do-while adds startMonth before comparing, so the list is never empty. Equal months give
    // one entry, and a start after the end still yields only startMonth.
    do {
        months.add(currMonth)
        currMonth = currMonth.nextMonth()
    } while (currMonth <= endMonth)
    return months
}

fun epochMillisToLocalDate(epochMillis: Long): LocalDate {
    return Instant.ofEpochMilli(epochMillis).atZone(systemZone()).toLocalDate()
}

fun systemZone(): ZoneId? {
    return ZoneId.systemDefault()
}

fun Date.isToday(): Boolean {
    // Both sides become local dates in the system zone, and any exception during conversion yields
    // false.
    return runCatching {
        epochMillisToLocalDate(this.time) ==
                epochMillisToLocalDate(currentEpochMillis())
    }.getOrDefault(false)
}

fun ISO8601.isIso8601Today(): Boolean {
    return runCatching {
        calendarFromIsoFormat(isoFormat).time.isToday()
    }.getOrDefault(false)
}

fun Date.isTomorrow(): Boolean {
    return runCatching {
        epochMillisToLocalDate(this.time) ==
                epochMillisToLocalDate(currentEpochMillis()).plusDays(1)
    }.getOrDefault(false)
}

fun ISO8601.isIso8601Tomorrow(): Boolean {
    return runCatching {
        calendarFromIsoFormat(isoFormat).time.isTomorrow()
    }.getOrDefault(false)
}

fun Date.formatDate(format: String): String =
    newSimpleDateFormat(format).format(this)

// Retrieves a date from ISO format as string and parses it to a calendar
fun parseIso8601ToCalendar(iso8601string: String?): Calendar {
    return try {
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // A null or unparseable string leaves the calendar at the current time, with milliseconds
        // not cleared.
        val date = if (iso8601string != null) format.parse(iso8601string) else null
        if (date != null)
            calendar.timeInMillis = date.time
        calendar
    } catch (e: ParseException) {
        Calendar.getInstance()
    }
}

// Retrieves a date from ISO format as string and parses it to a date
fun parseIso8601ToDate(iso8601string: String): Date {
    // Any '+' or '-' after the 'T' cuts the last six characters, sized for a "+hh:mm" offset.
    // Otherwise only "Z" is removed.
    var s = if (iso8601string.substringAfter("T").none { it == '+' || it == '-' }) {
        iso8601string.replace("Z", "")
    } else {
        iso8601string.substring(0, iso8601string.length - 6)
    }
    try {
        val dotIndex = s.indexOf(".")
        if (dotIndex > 0) {
            val plusIndex = s.indexOf("+")
            val offsetIndex = if (plusIndex == -1) s.indexOf("-") else plusIndex
            s = s.substring(0, dotIndex) + s.substring(offsetIndex)
        }
        // For a 19-character string shaped like yyyy-MM-ddTHH:mm:ss, the cut at index 22 throws,
        // and the catch keeps the string unchanged.
        s = s.substring(0, 22) + s.substring(23)
    } catch (e: IndexOutOfBoundsException) {
        // Keeps the string as trimmed so far
    }
    // Starts at the current time, which is what gets returned whenever parsing fails.
    var date = Date()
    try {
        val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(s)
        if (parsed != null) {
            date = parsed
        }
    } catch (e: ParseException) {
        // Falls back to the current date
    }
    return date
}

fun Date.toIso8601String(): String {
    // Writes device-local time with no zone or fraction, which setFromIsoFormat and
    // parseIso8601ToCalendar can read back.
    val format = newSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    return format.format(this)
}

fun String.toIso8601(): ISO8601 {
    return ISO8601(isoFormat = this)
}
