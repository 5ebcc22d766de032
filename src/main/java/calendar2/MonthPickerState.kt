/*
 * Formats every month from startMonth to endMonth with the given pattern and locale in a coroutine
 * on the supplied scope and publishes the uppercased labels as Compose state. monthsState stays
 * empty until that coroutine finishes.
 */
package calendar2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dateutil.DateFormats
import java.time.YearMonth
import java.util.Locale

class MonthPickerState(
    coroutineScope: CoroutineScope,
    format: String,
    startMonth: YearMonth,
    endMonth: YearMonth,
    locale: Locale = Locale.getDefault(),
    val enabled: Boolean,
    val monthSelectedState: State<YearMonth>,
) {
    data class MonthState(
        val yearMonth: java.time.YearMonth,
        val monthName: String
    )

    private val monthsStateHolder = mutableStateOf<List<MonthState>>(emptyList())
    val monthsState: State<List<MonthState>> get() = monthsStateHolder

    init {
        // Month labels are built off the caller's thread and published once ready
        coroutineScope.launch {
            val months = DateFormats.monthsBetween(startMonth, endMonth)
            // The whole list is assigned at once, so readers see either no months or all of them.
            monthsStateHolder.value = months.map {
                MonthState(it, DateFormats.formatMonth(it, format, locale).uppercase())

            }
        }
    }
}
