package app.address.form

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds the postal code text and a flag tied to whether exactly 8 digits were entered.
 */
class PostalCodeState {
    private val textState = mutableStateOf(TextFieldValue(""))
    private val flag = mutableStateOf(false)

    private fun setFlag(newValue: Boolean) {
        flag.value = newValue
    }

    private fun setTextState(newValue: TextFieldValue) {
        textState.value = newValue
    }

    fun getTextState() = textState.value
    fun getFlag() = flag.value

    /**
     * Recomputed whenever the text changes; true only when the text holds exactly 8 characters.
     */
    val complete by derivedStateOf {
        return@derivedStateOf (getTextState().text.length == 8)
    }

    /**
     * Sets the flag from the negated completeness and returns the new value.
     */
    fun toggleFlag(): Boolean {
        setFlag(!this.complete)
        return getFlag()
    }

    /**
     * Keeps at most 8 digits, for example "12345-6789" becomes "12345678", and clears the flag
     * whenever the stored text changes.
     */
    fun updateDigits(newValue: TextFieldValue) {
        // Remove all non-digit characters from the new text input and limit length to 8
        val digits = newValue.text.filter { it.isDigit() }.take(8)

        // Output is different from current value, invalidate flag
        if (getTextState().text != digits) {
            setFlag(false)
        }

        // Write back to output state
        setTextState(newValue.copy(text = digits))
    }
}
