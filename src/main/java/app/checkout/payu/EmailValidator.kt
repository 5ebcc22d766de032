/*
 * Accepts one or more characters, an @, then one or more characters: "a@b" passes, "@b" fails.
 */
package app.checkout.payu

import validation.InputValidator

class EmailValidator : InputValidator {

    override fun validate(input: String): Boolean {
        return EMAIL_PATTERN.matches(input)
    }

    companion object {
        private val EMAIL_PATTERN = Regex("^.+@.+")
    }
}
