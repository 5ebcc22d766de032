/*
 * Models the prefix field as loading, failed, or loaded with a PhonePrefix and an enabled flag.
 */
package app.phonenumber.editor

import app.phone.PhonePrefix

internal sealed interface EditPhoneNumberState {

    data object Loading : EditPhoneNumberState

    data object Error : EditPhoneNumberState

    data class Success(
        val prefix: PhonePrefix,
        val enabled: Boolean
    ) : EditPhoneNumberState

}
