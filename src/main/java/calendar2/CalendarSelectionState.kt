/*
 * Keeps a selected flag for a labelled calendar month. A coroutine sets the flag by checking each
 * day of the month against a map of red-line states keyed by date string. Constructing the object
 * starts the scan. The flag stays false until a matching day is found, and nothing shown here sets
 * it back to false.
 */
package calendar2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import calendar2.SingleDateSelectionState as CalendarDayState
import com.kizitonwose.calendar.core.CalendarMonth

class CalendarSelectionState(coroutineScope: CoroutineScope, val label: String, calendarMonth: CalendarMonth, singleDateSelection: Map<String, CalendarDayState.RedLineState>) {
    private val _selected = mutableStateOf(false)
    val selected: State<Boolean>
        get() = _selected

    init {
        launchScan(coroutineScope, calendarMonth, singleDateSelection)
    }

    // Marks the state as selected as soon as any day of the month shows the bottom red line
    private fun launchScan(
        coroutineScope: CoroutineScope,
        calendarMonth: CalendarMonth,
        singleDateSelection: Map<String, CalendarDayState.RedLineState>
    ) {
        coroutineScope.launch {
            for (week in calendarMonth.weekDays){
                for (day in week){
                    // A day is skipped when the map has no entry for it, so keys must equal the
                    // date's toString form.
                    singleDateSelection[day.date.toString()]?.let {
                        if (it is CalendarDayState.RedLineState.Enabled && it.showBottomRedLine) {
                            _selected.value = true
                            // The scan ends at the first match because later days cannot change
                            // the result.
                            return@launch
                        }
                    }
                }
            }
        }
    }
}
