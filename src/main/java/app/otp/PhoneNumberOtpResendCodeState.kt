/*
 * Holds a countdown value and whether the resend action is currently enabled.
 */
package app.otp

data class PhoneNumberOtpResendCodeState(
    val countDown: Int,
    val isEnabled: Boolean
)
