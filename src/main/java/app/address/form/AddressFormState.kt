/*
 * Holds five address fields as Compose state, trimming input on each update and deriving per-field
 * validity, overall validity and an Address snapshot, all of which recompute when field texts
 * change. Each field has a missing flag that the UI reads. Update methods clear the flag, and
 * getMissingFields sets it from current validity, so errors only appear after that call. Fields
 * are writable only through the update methods.
 */
package app.address.form

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import analytics6.CardFormTrackingEvent

internal class AddressFormState : AddressState() {

    // ---------------- postalCode -----------------
    var postalCode by mutableStateOf(
        TextFieldValue()
    )
        private set
    private var postalCodeMissing by mutableStateOf(false)
    /**
     * Exactly four characters count as valid, and updatePostalCode keeps only digits, so length
     * alone decides it; for example "12a3" is stored as "123" and is invalid.
     */
    private val postalCodeValid by derivedStateOf {
        postalCode.text.length == 4
    }
    fun isPostalCodeMissing() = postalCodeMissing
    private fun isPostalCodeValid() = postalCodeValid

    fun updatePostalCode(value: TextFieldValue) {
        // only digits are kept, at most four of them
        val text = value.text.filter { it.isDigit() }.take(4)
        // The missing flag clears whenever the stored digits change; a cursor move alone keeps it.
        if (postalCode.text != text) {
            postalCodeMissing = false
        }
        postalCode = value.copy(text = text)
    }

    // ---------------- addressNumber -----------------
    var addressNumber by mutableStateOf(
        TextFieldValue()
    )
        private set
    private var addressNumberMissing by mutableStateOf(false)
    private val addressNumberValid by derivedStateOf {
        addressNumber.text.length in 1..20
    }
    fun isAddressNumberMissing() = addressNumberMissing
    private fun isAddressNumberValid() = addressNumberValid

    /**
     * Unlike the postal code, the missing flag clears on every update, even a cursor-only change;
     * input over 20 characters is cut, not rejected.
     */
    fun updateAddressNumber(value: TextFieldValue) {
        addressNumber = value.copy(text = value.text.take(20))
        addressNumberMissing = false
    }

    // ---------------- addressLine -----------------
    var addressLine by mutableStateOf(
        TextFieldValue()
    )
        private set
    private val addressValid by derivedStateOf {
        addressLine.text.length in 2..80
    }

    private var addressMissing by mutableStateOf(false)

    fun isAddressMissing() = addressMissing
    private fun isAddressValid() = addressValid

    fun updateAddressLine(value: TextFieldValue) {
        addressLine = value.copy(text = value.text.take(80))
        addressMissing = false
    }

    // ---------------- district -----------------
    var district by mutableStateOf(
        TextFieldValue()
    )
        private set
    private var districtMissing by mutableStateOf(false)
    private val districtValid by derivedStateOf {
        district.text.length in 2..80
    }

    fun isDistrictMissing() = districtMissing
    private fun isDistrictValid() = districtValid

    fun updateDistrict(value: TextFieldValue) {
        district = value.copy(text = value.text.take(80))
        districtMissing = false
    }

    // ---------------- city -----------------
    var city by mutableStateOf(
        TextFieldValue()
    )
        private set
    private var cityMissing by mutableStateOf(false)
    private val cityValid by derivedStateOf {
        city.text.length in 2..80
    }
    fun isCityMissing() = cityMissing
    private fun isCityValid() = cityValid

    fun updateCity(value: TextFieldValue) {
        city = value.copy(text = value.text.take(80))
        cityMissing = false
    }

    // ------------ Address class related --------------------
    private val addressState by derivedStateOf {
        Address(
            postalCode.text,
            addressLine.text,
            addressNumber.text,
            district.text,
            city.text
        )
    }

    override fun getAddress(): Address {
        return addressState
    }

    /**
     * True only when all five fields pass, so a fresh form with empty defaults is invalid.
     */
    private val valid by derivedStateOf {
        postalCodeValid && addressValid && addressNumberValid && districtValid && cityValid
    }

    override fun isValid() = valid


    /**
     * Each check both records the failing field for tracking and sets its missing flag, so calling
     * this is what makes errors show. Fields are listed in the order postal code, address, number,
     * district, city, and an all-valid form yields an empty list and clears every flag.
     */
    override fun getMissingFields(): List<CardFormTrackingEvent.FormField> =
        mutableListOf<CardFormTrackingEvent.FormField>().apply {
            if(!isPostalCodeValid()) add(CardFormTrackingEvent.FormField.POSTAL_CODE)
            postalCodeMissing = !isPostalCodeValid()
            if(!isAddressValid()) add(CardFormTrackingEvent.FormField.ADDRESS)
            addressMissing = !isAddressValid()
            if(!isAddressNumberValid()) add(CardFormTrackingEvent.FormField.ADDRESS_NUMBER)
            addressNumberMissing = !isAddressNumberValid()
            if(!isDistrictValid()) add(CardFormTrackingEvent.FormField.DISTRICT)
            districtMissing = !isDistrictValid()
            if(!isCityValid()) add(CardFormTrackingEvent.FormField.CITY)
            cityMissing = !isCityValid()
        }

    companion object
}
