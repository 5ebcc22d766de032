/*
 * Holds a phone number string and whether it is verified.
 */
package app.phone

data class PhoneNumber(
    val phone: String,
    val isVerified: Boolean
)
