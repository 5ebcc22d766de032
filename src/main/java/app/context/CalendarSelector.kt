package app.context

/**
 * Represents a parameter that holds a Calendar date
 * @property dateToFormat the date string to be formatted
 */
data class CalendarSelector(val dateToFormat: String)
