/*
 * Holds the CPF text and an error flag as Compose state, so views that read them recompose when
 * either changes. Edits pass through onValueChange, which filters the text and clears the flag.
 * revalidate sets the flag again while fewer than 11 digits remain.
 */
package identification

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class CpfInputState {
    private val cpfValue = mutableStateOf(TextFieldValue())

    /**
     * True marks the field as in error, because CPFInputView passes isValid() straight to isError.
     */
    private val valid = mutableStateOf(false)

    private fun setValid(value: Boolean) {
        valid.value = value
    }

    private fun setCpfValue(value: TextFieldValue) {
        cpfValue.value = value
    }

    fun getCpfValue(): TextFieldValue = cpfValue.value

    fun isValid(): Boolean = valid.value

    private val isComplete by derivedStateOf {
        getCpfValue().text.length == 11
    }

    fun hasElevenDigits(): Boolean = isComplete

    // Flags the field while the number is not yet complete.
    fun revalidate(): Boolean {
        setValid(!hasElevenDigits())
        return isValid()
    }

    fun onValueChange(newValue: TextFieldValue) {
        // Keeps only digits, at most 11 of them.
        val filteredCpfValue = newValue.text.filter { it.isDigit() }
        val truncatedCpfValue = filteredCpfValue.take(11)

        // For example, typing "123.45a" stores "12345". The flag is cleared only when the filtered
        // text differs from the stored text, so a keystroke that filtering drops keeps any
        // existing error.
        if (getCpfValue().text != truncatedCpfValue) {
            setValid(false)
        }
        setCpfValue(newValue.copy(text = truncatedCpfValue))
    }
}
