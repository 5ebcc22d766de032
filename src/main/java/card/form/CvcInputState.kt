/*
 * Holds Compose state for a card security code field whose accepted lengths follow the brand
 * selected in the linked card number state, defaulting to 3 or 4 digits. Each update strips
 * non-digits, truncates to the longest accepted length, clears any error and recomputes validity.
 * Errors appear only when markErrorIfInvalid is called.
 */
package card.form

import androidx.compose.runtime.mutableStateOf

class CvcInputState constructor(
    private val cardNumberState: CreditCardNumberInputState,
    error: Boolean = false,
    text: String = "",
    wasValid: Boolean = false,
) {
    // Notes: Valid by lengths
    private val maxCvcAcceptedLengths = listOf(3, 4)

    private val textState = mutableStateOf(text)
    private val hasError = mutableStateOf(error)
    private val isValidState = mutableStateOf(wasValid)
    private val hasBeenTouched = mutableStateOf(false)

    val text: String
        get() = textState.value

    val isValid: Boolean
        get() = isValidState.value

    val isError: Boolean
        get() = hasError.value

    val isTouched: Boolean
        get() = hasBeenTouched.value

    fun markErrorIfInvalid() {
        if (isValid.not()) {
            setError(true)
        }
    }

    fun updateValue(value: String) {
        // Notes: CVC length depends on card Brand
        val validLength = cardNumberState.selectedBrand?.cvcLengths ?: maxCvcAcceptedLengths
        // The maximum is the last entry. For example, lengths [3, 4] cap input at 4 digits, and an
        // empty list falls back to 4.
        val maxLength = validLength.lastOrNull() ?: 4

        val text = value.filter { it.isDigit() }
            .let { formatter -> formatter.take(maxLength) }

        if (this.text == text) {
            return
        }

        textState.value = text

        setError(false)
        // Touched is true only while the field is full, for example 3 of 3 digits, and turns false
        // again if a digit is removed.
        setTouched(this.text.length == maxLength)
        setValid(isValidLength(validLength, this.text))
    }

    private fun isValidLength(
        validLength: List<Int>,
        text: String,
    ): Boolean = validLength.contains(text.length)

    private fun setError(isError: Boolean) {
        hasError.value = isError
    }

    private fun setValid(isValid: Boolean) {
        isValidState.value = isValid
    }

    private fun setTouched(isTouched: Boolean) {
        this.hasBeenTouched.value = isTouched
    }
}
