/*
 * Holds Compose state for a four-field identity form, each field paired with an edited flag. The
 * update methods sanitize input and reset the flag when the text changes, while derived validity
 * values feed isComplete and details. Reading documentTypes returns the invalid fields and, as a
 * side effect, sets every flag to true exactly when its field is invalid and to false otherwise.
 */
package identification

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import analytics6.CardFormTrackingEvent
import androidx.compose.ui.text.input.TextFieldValue as SearchQuery

internal class IdentificationFormState : IdentityFormState() {
    var nationalId by mutableStateOf(SearchQuery())
        private set
    var nationalIdEdited: Boolean by mutableStateOf(false)
        private set

    var email by mutableStateOf(SearchQuery())
        private set
    var emailEdited by mutableStateOf(false)
        private set

    var firstName by mutableStateOf(SearchQuery())
        private set
    var firstNameEdited by mutableStateOf(false)
        private set

    var lastName by mutableStateOf(SearchQuery())
        private set
    var lastNameEdited by mutableStateOf(false)
        private set

    /**
     * Lengths are measured after the update methods strip digits and cut the text to 80, so an
     * entry of "A1" is stored as "A" and fails.
     */
    private val firstNameValid: Boolean by derivedStateOf { firstName.text.length in 2..80 }
    private val lastNameValid: Boolean by derivedStateOf { lastName.text.length in 2..80 }
    /**
     * Any characters count: "1234567" (7) passes and "123456" fails; updates cut at 8, so 9
     * characters cannot arrive through them.
     */
    private val nationalIdValid: Boolean by derivedStateOf { nationalId.text.length in 7..8 }
    private val emailValid: Boolean by derivedStateOf { isValidEmail(email.text) }

    override val isComplete: Boolean by derivedStateOf {
        firstNameValid && lastNameValid && emailValid && nationalIdValid
    }

    /**
     * The identification type is fixed; only the field texts vary.
     */
    override val details: IdentityDetails by derivedStateOf {
        IdentityDetails(
            id = nationalId.text,
            identificationType = "DNI",
            name = firstName.text,
            surname = lastName.text,
            email = email.text,
        )
    }

    // Lists the invalid fields and flags each of them accordingly.
    override val documentTypes: List<CardFormTrackingEvent.FormField>
        get() = buildList {
            if (!firstNameValid) add(CardFormTrackingEvent.FormField.FIRST_NAME)
            // Assigned even when valid, so a field flagged by an earlier read is cleared.
            firstNameEdited = !firstNameValid

            if (!lastNameValid) add(CardFormTrackingEvent.FormField.LAST_NAME)
            lastNameEdited = !lastNameValid

            if (!nationalIdValid) add(CardFormTrackingEvent.FormField.USER_NATIONAL_ID)
            nationalIdEdited = !nationalIdValid

            if (!emailValid) add(CardFormTrackingEvent.FormField.EMAIL)
            emailEdited = !emailValid
        }

    fun updateFirstName(firstName: SearchQuery) {
        val result = firstName.text.filter { !it.isDigit() }.take(80)
        // Compared with the filtered result, so typing only a digit leaves the text unchanged and
        // keeps the flag.
        if (this.firstName.text != result) firstNameEdited = false
        this.firstName = firstName.copy(text = result)
    }

    fun updateLastName(lastName: SearchQuery) {
        val result = lastName.text.filter { !it.isDigit() }.take(80)
        if (this.lastName.text != result) lastNameEdited = false
        this.lastName = lastName.copy(text = result)
    }

    fun updateNationalId(nationalId: SearchQuery) {
        val result = nationalId.text.take(8)
        if (this.nationalId.text != result) nationalIdEdited = false
        this.nationalId = nationalId.copy(text = result)
    }

    fun updateEmail(email: SearchQuery) {
        // Stored unfiltered, and the flag is cleared on every call, even when the text is
        // unchanged.
        this.email = email
        emailEdited = false
    }

    companion object
}
