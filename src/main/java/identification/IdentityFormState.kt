/*
 * Subclasses supply the details, completeness and document types; email checks go through the
 * injected validator, EmailValidator by default.
 */
package identification

import analytics6.CardFormTrackingEvent
import payment.validation.EmailValidator
import validation.InputValidator

sealed class IdentityFormState(private val inputValidator: InputValidator = EmailValidator()) {
    abstract val details : IdentityDetails
    abstract val isComplete: Boolean
    abstract val documentTypes: List<CardFormTrackingEvent.FormField>

    inner class IdentityDetails(
        val id : String? = null,
        val identificationType : String? = null,
        val name : String? = null,
        val surname : String? = null,
        val phone : String? = null,
        private val email : String? = null,
    ) {
        // Trimmed on every read.
        fun getEmail() = email?.trim()
    }


    /**
     * Trims first, so surrounding spaces never reach the validator.
     */
    fun isValidEmail(email: String) = inputValidator.validate(email.trim())
}
