/*
 * Looks up the phone validator for a country code from a lazily built map holding only BR. Any
 * other code throws NotImplementedError.
 */
package payment.phone

object PhoneValidators {
    private val validators: HashMap<String, BrPhoneValidator> by lazy {
        hashMapOf<String, BrPhoneValidator>(
            "BR" to BrPhoneValidator()
        )
    }

    fun getValidator(countryIso: String) = when (val validator = validators[countryIso]) {
        null -> throw NotImplementedError("There is not phone validator for this countryIso: [$countryIso]")
        else -> validator
    }
}
