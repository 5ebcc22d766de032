/*
 * Wraps the phone number string that the screen receives as one state value.
 */
package app.otp

data class PhoneNumberOtpPhoneNumberState(
    val phoneNumber: String
)
