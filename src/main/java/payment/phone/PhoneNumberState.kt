/*
 * Holds a phone field's value in Compose state, storing only digits capped at the validator's
 * expected length. Validity derives from the text. toggleTruncated sets the error flag from that
 * validity, and any edit that changes the digits clears the flag.
 */
package payment.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class PhoneNumberState(
    private val countryIso: String,
    private val validator: PhoneValidator = PhoneValidators.getValidator(countryIso)
) {

    private val fieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /**
     * Recomputed when fieldValue changes, because derivedStateOf tracks the read inside
     * getFieldValue.
     */
    private val isValid: State<Boolean> = derivedStateOf {
        validator.isValid(getFieldValue().text)
    }

    private val wasTruncated = mutableStateOf(false)

    private fun setWasTruncated(value: Boolean) {
        wasTruncated.value = value
    }

    private fun setFieldValue(value: TextFieldValue) {
        fieldValue.value = value
    }

    fun getCountryIso(): String = countryIso

    fun getFieldValue() = fieldValue.value

    fun isValid() = isValid.value

    fun getWasTruncated() = wasTruncated.value

    fun toggleTruncated(): Boolean {
        setWasTruncated(!isValid())
        return getWasTruncated()
    }

    fun onValueChange(newValue: TextFieldValue) {
        // Keep only digits, cut to the length the validator expects
        val value = newValue.text.filter { it.isDigit() }.let {
            // The cap is computed from the filtered digits themselves, so a '9' as the third BR
            // digit raises it from 10 to 11.
            it.take(validator.expectedLength(it))
        }

        if (getFieldValue().text != value) {
            setWasTruncated(false)
        }

        setFieldValue(newValue.copy(value))
    }
}
