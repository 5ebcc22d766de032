/*
 * Holds the current input mode in Compose snapshot state, so composables reading inputMode
 * recompose after setInputMode assigns a new value.
 */
package app.input.mode

import androidx.compose.runtime.mutableStateOf

class MutableInputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (mode: InputMode) -> Boolean,
) : InputModeState {
    private val state = mutableStateOf(initialInputMode)
    override val inputMode: InputMode
        get() = state.value

    fun setInputMode(mode: InputMode) {
        state.value = mode
    }
}
