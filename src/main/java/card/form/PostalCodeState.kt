/*
 * Holds postal code text as snapshot state; after construction only the text can change, while the
 * error and validity flags keep their constructor values.
 */
package card.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class PostalCodeState(
    error: Boolean = false,
    text: String = "",
    isValid: Boolean = true,
) {
    private val textState = mutableStateOf(text)
    private val hasErrorState = mutableStateOf(error)
    private val isValidState = mutableStateOf(isValid)

    val text by textState
    val hasError by hasErrorState
    val isValid by isValidState

    private fun setText(value: String) {
        textState.value = value
    }

    fun updateText(value: String) {
        setText(value)
    }
}
