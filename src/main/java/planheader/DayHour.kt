/*
 * Models an hour paired with a given date, with today or with tomorrow, as subtypes of a sealed
 * class whose private constructor stores the hour passed up from each subtype; each subtype
 * overrides toString with a short label.
 */
package planheader

sealed class DayHour private constructor(private val initialHour: String) {
    abstract val hour: String

    data class DatedHour(val date: String, override val hour: String) : DayHour(hour) {
        override fun toString(): String {
            return "Date(date=$date, hour=$hour)"
        }
    }
    data class TodayHour(override val hour: String) : DayHour(hour) {
        override fun toString(): String {
            return "Today(hour=$hour)"
        }
    }
    data class TomorrowHour(override val hour: String) : DayHour(hour) {
        override fun toString(): String {
            return "Tomorrow(hour=$hour)"
        }
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
