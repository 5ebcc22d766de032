/*
 * Holds the entered one-time code together with an enable flag shown beside it.
 */
package app.otp

data class PhoneNumberOtpCodeState(
    val code: String,
    val enable: Boolean
)
