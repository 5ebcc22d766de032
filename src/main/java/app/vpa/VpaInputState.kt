/*
 * Holds Compose state for a VPA text field. validate checks the current text with the injected
 * validator and sets showError, while updateInput replaces the text.
 */
package app.vpa

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.payu.EmailValidator
import validation.InputValidator

class VpaInputState(private val vpaValidator: InputValidator = EmailValidator()) {

    var input: TextFieldValue by mutableStateOf(TextFieldValue())
        private set
    var showError: Boolean by mutableStateOf(false)

    fun validate(): Boolean {

        val isValid = vpaValidator.validate(input.text)
        showError = !isValid

        return isValid
    }

    fun updateInput(newValue: TextFieldValue) {
        // Editing hides any error until the next validate call.
        showError = false
        input = newValue
    }
}
