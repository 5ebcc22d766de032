/*
 * Contract for a per-country phone validator: expected digit count and validity.
 */
package payment.phone

interface PhoneValidator {
    fun expectedLength(phone: String?): Int
    fun isValid(phone: String?): Boolean
}
