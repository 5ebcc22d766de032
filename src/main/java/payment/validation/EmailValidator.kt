/*
 * Matches the whole input: one @, no spaces, and a final domain label of two or more characters.
 */
package payment.validation

import validation.InputValidator

class EmailValidator: InputValidator {
    override fun validate(input: String): Boolean =
        emailPattern.matches(input)

    companion object {
        private val emailPattern = Regex("[^@ ]+@[^@ ]+\\.[^@ .]{2,}$")
    }
}
