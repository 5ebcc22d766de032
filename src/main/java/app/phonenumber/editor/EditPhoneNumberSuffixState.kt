/*
 * Holds the typed phone number text and whether its input is enabled.
 */
package app.phonenumber.editor

internal data class EditPhoneNumberSuffixState(
    val number: String,
    val enabled: Boolean,
)
