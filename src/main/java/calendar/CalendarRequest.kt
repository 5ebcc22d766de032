package calendar

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The dates a plan's calendar selector opens on: today, the default session's date and the first
 * and last session dates (ISO-8601 with offset), with the place's locale. The calendar's zone is
 * the first session date's.
 */
data class CalendarRequest(
    val todayDate: LocalDate,
    val defaultDate: String,
    val firstSessionDate: String,
    val lastSessionDate: String,
    val locale: String,
) {
    val startDate: LocalDate get() = todayDate
    val firstDate: String get() = firstSessionDate
    val lastDate: String get() = lastSessionDate
    val zoneId: ZoneId get() = ZonedDateTime.parse(firstSessionDate).zone
    val timeZoneId: String get() = zoneId.id
}
