package payment.phone

class BrPhoneValidator: PhoneValidator {
    /**
     * Digits-only input: 11 when the third digit is '9', otherwise 10; shorter or null input gives
     * 10.
     */
    override fun expectedLength(phone: String?) = when {
        phone.hasMobilePrefix() -> 11
        else -> 10
    }

    override fun isValid(phone: String?) = when {
        phone.hasMobilePrefix() -> phone?.length == 11
        else -> phone?.length == 10
    }

    // A '9' as third digit means the number has 11 digits instead of 10
    private fun String?.hasMobilePrefix() = this?.getOrNull(2)?.let { it == '9' } ?: false

    companion object
}
