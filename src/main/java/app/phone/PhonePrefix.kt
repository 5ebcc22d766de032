/*
 * Pairs an iso2 code with its dial code string.
 */
package app.phone

data class PhonePrefix(
    val iso2: String,
    val dialCode: String
)
