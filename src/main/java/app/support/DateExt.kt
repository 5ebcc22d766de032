/*
 * Extensions on LocalDate that format it with a pattern and locale, or turn its day bounds into
 * epoch seconds.
 */
package app.support

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalDate.formatDate(format: String, locale: Locale): String {
    return DateTimeFormatter.ofPattern(format, locale).format(this)
}

fun LocalDate.endOfDayEpochSeconds(): Long {
    val zoneOffset = ZonedDateTime.now().offset
    // The end of a day is the next day's midnight, so this value is where the next day starts.
    return plusDays(1).atStartOfDay().toEpochSecond(zoneOffset)
}

fun LocalDate.startOfDayEpochSeconds(): Long {
    val zoneOffset = ZonedDateTime.now().offset
    return this.atStartOfDay().toEpochSecond(zoneOffset)
}
