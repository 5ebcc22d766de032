/*
 * Holds the text of a postal address form as Compose state, checks each field against length
 * limits, and yields both an Address value and a list of failing fields. Each setter trims its
 * input to a cap and clears that field's error flag, and derived states recompute validity and the
 * Address whenever any text changes. Error flags are raised only by getMissingFields, so they show
 * after a submit check and clear on the next edit of that field. Postal code handling is left to
 * countryRules, whose completeness is required for the form to be valid.
 */
package app.address.form

import analytics6.CardFormTrackingEvent.FormField
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal class AddressFormState2 : AddressState() {
    val countryRules = PostalCodeState()
    private val addressField = mutableStateOf(TextFieldValue())
    val address2: TextFieldValue
        get() = addressField.value
    private val addressValid =
        derivedStateOf {
            // Text starts empty, so a new form fails here; because setAddress2 caps the text at
            // maxInputLength, only the two-character minimum can fail, e.g. "A" is invalid and
            // "Av" is valid.
            address2.text.length in minAddress..maxInputLength
        }
    private val addressError = mutableStateOf(false)
    val isAddressError: Boolean get() = addressError.value
    private val addressNumber = mutableStateOf(TextFieldValue())
    val addressNumber2: TextFieldValue
        get() = addressNumber.value
    private val addressNumberValid =
        derivedStateOf {
            // Any non-empty number passes, because setAddressNumber already cuts input to 20
            // characters; an empty field is the only failing case.
            addressNumber2.text.length in minAddressNumber..maxAddressNumber
        }
    private val addressNumberError = mutableStateOf(false)
    val isAddressNumberError: Boolean get() = addressNumberError.value

    private val district = mutableStateOf(TextFieldValue())
    val district2: TextFieldValue
        get() = district.value
    private val districtValid =
        derivedStateOf {
            district2.text.length in minDistrict..maxInputLength
        }
    private val districtError = mutableStateOf(false)
    val isDistrictError: Boolean get() = districtError.value

    private val city = mutableStateOf(TextFieldValue())
    val city2: TextFieldValue
        get() = city.value
    private val cityValid =
        derivedStateOf {
            city2.text.length in minCity..maxInputLength
        }
    private val cityError = mutableStateOf(false)
    val isCityError: Boolean get() = cityError.value

    private val state = mutableStateOf(TextFieldValue())
    val state2: TextFieldValue
        get() = state.value
    private val stateValid =
        derivedStateOf {
            state2.text.length in minState..maxInputLength
        }
    private val stateError = mutableStateOf(false)
    val isStateError: Boolean get() = stateError.value

    override fun isValid() = valid.value
    private val valid =
        derivedStateOf {
            // All six checks must hold, so a fresh form stays invalid until every field meets its
            // minimum; && stops at the first false, so later fields are not read while the postal
            // code is incomplete.
            countryRules.complete &&
                addressValid.value &&
                addressNumberValid.value &&
                districtValid.value &&
                cityValid.value &&
                stateValid.value
        }
    override fun getAddress(): Address = snapshot.value
    /**
     * Rebuilt on each text change; the postal-code field contributes its text (countryRules) as
     * postalCode.
     */
    private val snapshot =
        derivedStateOf {
            Address(
                postalCode = countryRules.getTextState().text,
                address = address2.text,
                addressNumber = addressNumber2.text,
                district = district2.text,
                city = city2.text,
                state = state2.text,
            )
        }

    private fun hasValidAddress() = addressValid.value
    private fun hasValidAddressNumber() = addressNumberValid.value
    private fun hasValidState() = stateValid.value
    private fun hasValidDistrict() = districtValid.value
    private fun hasValidCity() = cityValid.value

    // Collects every field that fails validation and raises its error flag.
    override fun getMissingFields(): List<FormField> {
        val fields = mutableListOf<FormField>()
        // toggleFlag() runs on every call and a true result reports the postal code; no error flag
        // for it is written in this method.
        if (countryRules.toggleFlag()) fields.add(FormField.POSTAL_CODE)
        val addressError = !hasValidAddress()
        if (addressError) fields.add(FormField.ADDRESS)
        // Writing the flag both ways clears an error that no longer applies; the list keeps a
        // fixed order: postal code, address, number, district, city, state.
        this.addressError.value = addressError
        val addressNumberError = !hasValidAddressNumber()
        if (addressNumberError) fields.add(FormField.ADDRESS_NUMBER)
        this.addressNumberError.value = addressNumberError

        val districtError = !hasValidDistrict()
        if (districtError) fields.add(FormField.DISTRICT)
        this.districtError.value = districtError

        val cityError = !hasValidCity()
        if (cityError) fields.add(FormField.CITY)
        this.cityError.value = cityError

        val stateError = !hasValidState()
        if (stateError) fields.add(FormField.STATE)
        this.stateError.value = stateError
        return fields
    }

    fun setAddress2(value: TextFieldValue) {
        // copy keeps the incoming selection while take trims the text, e.g. a pasted 95-character
        // line keeps its first 80; the error flag is cleared so the message disappears on the next
        // keystroke until getMissingFields runs again.
        addressField.value = value.copy(text = value.text.take(maxInputLength))
        addressError.value = false
    }

    fun setAddressNumber(value: TextFieldValue) {
        addressNumber.value = value.copy(text = value.text.take(maxAddressNumber))
        addressNumberError.value = false
    }

    fun setDistrict(value: TextFieldValue) {
        district.value = value.copy(text = value.text.take(maxInputLength))
        districtError.value = false
    }

    fun setCity(value: TextFieldValue) {
        city.value = value.copy(text = value.text.take(maxInputLength))
        cityError.value = false
    }

    fun setState(value: TextFieldValue) {
        state.value = value.copy(text = value.text.take(maxInputLength))
        stateError.value = false
    }

    companion object {
        private const val minAddressNumber = 1
        private const val maxAddressNumber = 20
        private const val minAddress = 2
        private const val minDistrict = 2
        private const val minCity = 2
        private const val minState = 2
        /**
         * Shared upper bound for address, district, city and state; the address number uses its
         * own 20-character cap.
         */
        private const val maxInputLength = 80
    }
}
