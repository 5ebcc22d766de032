/*
 * Holds read-only Compose state for a single-date picker: today's string, the selected date string
 * and each date string's red-line state.
 */
package calendar2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class SingleDateSelectionState(
    val today: String = "",
    val singleDateSelectionState: State<Map<String, RedLineState>> = mutableStateOf(emptyMap()),
    val selectedDateState: State<String> = mutableStateOf(""),
    ) {

    sealed class RedLineState{ data object Disabled: RedLineState()
        data class Enabled(val showBottomRedLine: Boolean = false): RedLineState()}
}
