/*
 * Holds button text, state and a disabled duration in Cancel.
 */
package ui.component

import com.calnedor.sdk.ui.shared.view.button.POButton

sealed class ButtonState {
    data class Cancel(
        val text: String,
        val state: POButton.a_2,
        val disabledForMillis: Long
    ) : ButtonState()

    /**
     * Copies Cancel with only state changed; the when needs no else because Cancel is the only
     * subclass.
     */
    fun withState(state: POButton.a_2): Cancel {
        return when (this) {
            is Cancel -> copy(state = state)
        }
    }
}
