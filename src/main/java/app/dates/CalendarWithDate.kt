package app.dates

import logging.Logger
import java.time.DateTimeException
import java.time.ZoneId
import java.util.Calendar

/**
 * A calendar in the device's zone that reads the wall-clock date and time that [calendar]'s
 * instant has in [timeZoneId]; an unknown zone keeps [calendar] as it is.
 */
fun calendarWithDate(calendar: Calendar, timeZoneId: String, logger: Logger): Calendar = try {
    val local = calendar.toInstant().atZone(ZoneId.of(timeZoneId)).toLocalDateTime()
    Calendar.getInstance().apply {
        clear()
        set(local.year, local.monthValue - 1, local.dayOfMonth, local.hour, local.minute, local.second)
    }
} catch (e: DateTimeException) {
    logger.logError(e, "calendarWithDate $timeZoneId")
    calendar
}
