/*
 * Holds an email field's text and error flag in Compose state, so composables that read them
 * recompose on change. Editing clears the error, and only validate sets it, using the injected
 * validator.
 */
package payment.validation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import validation.InputValidator

class EmailInputState(private val inputValidator: InputValidator) {
    private val valueState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    private val errorState = mutableStateOf(false)

    private fun setErrorState(error: Boolean) {
        errorState.value = error
    }

    private fun setValueState(value: TextFieldValue) {
        valueState.value = value
    }

    var value: TextFieldValue
        get() = valueState.value
        private set(value) { setValueState(value) }

    val isError: Boolean
        get() = errorState.value

    fun updateValue(value: TextFieldValue) {
        this.value = value
        // Because every edit clears the flag, an error stays visible only until the user types
        // again.
        setErrorState(false)
    }

    // Flags an error when the text is rejected by the validator; returns true when the text is valid
    fun validate(): Boolean {
        setErrorState(!inputValidator.validate(value.text))
        return !isError
    }
}
