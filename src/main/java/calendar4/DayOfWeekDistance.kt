package calendar4

import java.time.DayOfWeek

// Calculates the number of days from this day of week to another.
internal fun DayOfWeek.daysUntil(other: DayOfWeek): Int = (other.value - this.value).mod(7)
