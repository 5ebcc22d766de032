package dates

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A date and time written in ISO-8601 with its offset, such as "2024-05-01T20:30:00+02:00". */
@JvmInline
value class IsoDateTime(val value: String)

/** Writes the date with the given pattern in the device's language; throws if it is not ISO-8601. */
fun IsoDateTime.format(pattern: String, locale: Locale = Locale.getDefault()): String =
    OffsetDateTime.parse(value).format(DateTimeFormatter.ofPattern(pattern, locale))
