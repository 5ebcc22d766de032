package payment.validation

import validator.InputValidator

class EmailValidator: InputValidator {
    override fun validate(input: String): Boolean =
        emailPattern.matches(input)

    companion object {
        private val emailPattern = Regex("[^@ ]+@[^@ ]+\\.[^@ .]{2,}$")
    }
}
