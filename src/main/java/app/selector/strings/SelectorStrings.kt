package app.selector.strings

import com.jalverex.fever.R

/** The selector's date and time item labels: the app's own "today"/"tomorrow" and date/hour patterns. */
object SelectorStrings {
    val today: Int = R.string.filters_today
    val tomorrow: Int = R.string.filters_tomorrow
    val dateLabelFormat: Int = R.string.system__month_day__format
    val timeLabelFormat: Int = R.string.system__hour__format
}
