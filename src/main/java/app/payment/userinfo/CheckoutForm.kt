/*
 * Holds a checkout form's first name, last name and email as Compose state, along with derived
 * validity for each field and for the whole form. The update methods write user input into these
 * states. Names have their digits stripped and are capped at 80 characters, and a field's checked
 * flag is reset when its input changes. Validity is derived from the current text, so isFormValid
 * always reflects the latest updates. When the form is valid, submit sends a success tracking
 * event and then passes the entered details to onComplete; when it is invalid, submit does
 * nothing.
 */
package app.payment.userinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import analytics.AnalyticsTracker
import app.payment.tokenization.PaymentMethod.UserDetails
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import payment.validation.EmailValidator
import analytics6.CardFormTrackingEvent
import validation.InputValidator

/**
 * Class that controls User's info.
 */
class CheckoutForm(
    private val plan: IPlan,
    private val onComplete: (UserDetails) -> Unit,
    private val onCancel: () -> Unit,
    private val trackingService: AnalyticsTracker,
    private val inputValidator: InputValidator = EmailValidator()
) {

    // region Fields:
    private val formValid: State<Boolean> = derivedStateOf { isFirstNameValid() && isLastNameValid() && isEmailValid() }

    private val firstName: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    private val firstNameChecked: MutableState<Boolean> = mutableStateOf(false)
    /**
     * A name is valid at 2 to 80 characters inclusive, since the half-open range 2..<81 excludes
     * 81. Because updateFirstName caps the text at 80, in practice only the lower bound can fail,
     * for example with a single letter.
     */
    private val firstNameValidState: State<Boolean> = derivedStateOf {
        firstName.value.text.length in 2..<81
    }

    private val lastName: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    private val lastNameChecked: MutableState<Boolean> = mutableStateOf(false)
    private val lastNameValidState: State<Boolean> = derivedStateOf {
        lastName.value.text.length in 2..<81
    }

    private val email: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    private val emailChecked: MutableState<Boolean> = mutableStateOf(false)
    private val emailValidState: State<Boolean> = derivedStateOf {
        // Runs the validator on trimmed text, and submit sends the same trimmed text.
        validateEmail(email = email.value.text)
    }
    // endregion

    private fun isEmailValid(): Boolean = emailValidState.value

    private fun isFirstNameValid(): Boolean = firstNameValidState.value

    private fun isLastNameValid(): Boolean = lastNameValidState.value

    // region Email State:
    private fun setEmail(value: TextFieldValue) {
        this.email.value = value
    }

    private fun setEmailChecked(value: Boolean) {
        this.emailChecked.value = value
    }

    /**
     * Leading and trailing spaces do not affect the result, because " x " is checked as "x".
     */
    private fun validateEmail(email: String): Boolean {
        return inputValidator.validate(email.trim())
    }
    // endregion

    // region FirstName State:
    private fun setFirstName(value: TextFieldValue) {
        this.firstName.value = value
    }

    private fun setFirstNameChecked(value: Boolean) {
        this.firstNameChecked.value = value
    }
    // endregion

    // region LastName State:
    private fun setLastName(value: TextFieldValue) {
        this.lastName.value = value
    }

    private fun setLastNameChecked(value: Boolean) {
        this.lastNameChecked.value = value
    }
    // endregion

    // region Public States:
    fun getEmail(): TextFieldValue = email.value

    fun getFirstName(): TextFieldValue = firstName.value

    fun getLastName(): TextFieldValue = lastName.value

    fun isEmailChecked(): Boolean = emailChecked.value

    fun isFirstNameChecked(): Boolean = firstNameChecked.value

    fun isLastNameChecked(): Boolean = lastNameChecked.value
    // endregion

    fun isFormValid(): Boolean = formValid.value

    fun submit() {
        // Validity is read once here, and the success event is tracked before onComplete is
        // invoked.
        when (isFormValid()) {
            true -> {
                trackingService.trackAction(
                    CardFormTrackingEvent.Submit(
                        plan = plan,
                        status = CardFormTrackingEvent.FormStatus.Success
                    )
                )

                // Names are sent as stored, already digit-free and at most 80 characters long.
                // Only the email is trimmed, so names keep any surrounding spaces.
                onComplete.invoke(
                    UserDetails(
                        name = getFirstName().text,
                        surname = getLastName().text,
                        email = getEmail().text.trim(),
                        userDetailsRequiredInBooking = false
                    )
                )
            }

            false -> {

            }
        }
    }

    /**
     * The email is stored exactly as typed, with no trimming or filtering. Every call clears the
     * checked flag, even when the text is unchanged, such as after a cursor move.
     */
    fun updateEmail(value: TextFieldValue) {
        setEmail(value = value)
        setEmailChecked(value = false)
    }

    fun updateFirstName(value: TextFieldValue) {
        // Digits are removed before the length cap, so "Ann2" becomes "Ann", and an 85-letter
        // input keeps its first 80 letters.
        val sanitisedName = value.text.filterNot { it.isDigit() }
        val sanitisedQuery = sanitisedName.take(80)

        // The checked flag is cleared only when the sanitised text differs from the stored text,
        // so changes to the selection alone keep the flag.
        if (getFirstName().text != sanitisedQuery) {
            setFirstNameChecked(value = false)
        }

        setFirstName(value = value.copy(text = sanitisedQuery))
    }

    /**
     * Update state with user's input.
     *
     * @param value - input from user.
     */
    fun updateLastName(value: TextFieldValue) {
        // This applies the same sanitising and check reset as updateFirstName, but to the
        // last-name state.
        val sanitisedName = value.text.filterNot { it.isDigit() }
        val sanitisedQuery = sanitisedName.take(80)

        if (getLastName().text != sanitisedQuery) {
            setLastNameChecked(value = false)
        }

        setLastName(value = value.copy(text = sanitisedQuery))
    }
}
