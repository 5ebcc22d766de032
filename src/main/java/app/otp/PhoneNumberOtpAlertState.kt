/*
 * Holds whether an alert shows, its kind, and a string resource for its text.
 */
package app.otp

import androidx.annotation.StringRes

data class PhoneNumberOtpAlertState(
    val isVisible: Boolean,
    val type: AlertType,
    @StringRes val descriptionResId: Int
) {
    enum class AlertType {
        ERROR,
        SUCCESS,
        NONE
    }
}
