/*
 * Holds the Brazilian identity form as Compose state: first name, last name and email live here,
 * while CPF and phone input go to their own state objects. Derived states turn these into a
 * completeness flag and an IdentityDetails snapshot labelled CPF. Reading documentTypes marks each
 * invalid name or email as touched, and the change handlers clear that mark on edit.
 */
package identification

import analytics6.CardFormTrackingEvent
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import payment.phone.PhoneNumberState

class BrazilIdentificationState internal constructor() : IdentityFormState() {
    /**
     * Builds a new list on every read, ordered national ID, phone, first name, last name, email.
     * For example, firstName "A" fails the 2..80 check, so firstNameTouched becomes true and
     * FIRST_NAME is added.
     */
    override val documentTypes: List<CardFormTrackingEvent.FormField>
        get() = mutableListOf<CardFormTrackingEvent.FormField>().apply {
            if (nationalIdRule.revalidate()) {
                add(CardFormTrackingEvent.FormField.USER_NATIONAL_ID)
            }

            if (phoneRule.toggleTruncated()) {
                add(CardFormTrackingEvent.FormField.PHONE)
            }

            firstNameTouched = !firstNameValid
            if (firstNameTouched) {
                add(CardFormTrackingEvent.FormField.FIRST_NAME)
            }

            lastNameTouched = !lastNameValid
            if (lastNameTouched) {
                add(CardFormTrackingEvent.FormField.LAST_NAME)
            }

            emailTouched = !emailValid
            if (emailTouched) {
                add(CardFormTrackingEvent.FormField.EMAIL)
            }
        }

    /**
     * derivedStateOf evaluates only when read, so the CPF and phone objects declared further down
     * are initialized by then.
     */
    private val formValid by derivedStateOf {
        firstNameValid &&
            lastNameValid &&
            nationalIdRule.hasElevenDigits() &&
            emailValid &&
            phoneRule.isValid()
    }

    override val isComplete: Boolean
        get() = formValid

    private val formDataState by derivedStateOf {
        IdentityDetails(
            nationalIdRule.getCpfValue().text,
            "CPF",
            firstName.text,
            lastName.text,
            phoneRule.getFieldValue().text,
            email.text
        )
    }
    override val details: IdentityDetails
        get() = formDataState

    // CPF

    val nationalIdRule = CpfInputState()

    val phoneRule = PhoneNumberState("BR")

    // First name

    var firstName by mutableStateOf(TextFieldValue())
        private set

    var firstNameTouched by mutableStateOf(false)
        private set

    /**
     * The bounds are inclusive: "Al" passes and "A" fails. The change handler truncates to 80, so
     * the upper bound can be reached but not passed through it.
     */
    private val firstNameValid by derivedStateOf {
        firstName.text.length in 2..80
    }

    // Last name

    var lastName by mutableStateOf(TextFieldValue())
        private set

    var lastNameTouched by mutableStateOf(false)
        private set

    private val lastNameValid by derivedStateOf {
        lastName.text.length in 2..80
    }

    // Email

    var email by mutableStateOf(TextFieldValue())
        private set

    var emailTouched by mutableStateOf(false)
        private set

    private val emailValid by derivedStateOf {
        isValidEmail(email.text)
    }

    /**
     * Clears emailTouched on every call, even a cursor-only change, whereas the name handlers
     * clear it only when the text differs.
     */
    fun onEmailChange(value: TextFieldValue) {
        email = value
        emailTouched = false
    }

    // Mutates firstName and removes any digits
    fun onFirstNameChange(value: TextFieldValue) {
        // Digits are dropped before truncating, so the 80-character cap counts only kept
        // characters: "J0hn" becomes "Jhn".
        val firstNameUpdate = value.copy(
            text = value.text.filterNot { it.isDigit() }.take(80)
        )
        if (firstName.text != firstNameUpdate.text) {
            firstNameTouched = false
        }
        firstName = firstNameUpdate
    }

    // Mutates lastName and removes any digits
    fun onLastNameChange(value: TextFieldValue) {
        val lastNameUpdate = value.copy(
            text = value.text.filterNot { it.isDigit() }.take(80)
        )
        if (lastName.text != lastNameUpdate.text) {
            lastNameTouched = false
        }
        lastName = lastNameUpdate
    }

    companion object
}
