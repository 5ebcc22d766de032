/*
 * Builds a HeaderInfoUi from the wrapped user's fields, turning a null email into "" and asking
 * PhoneVerifier whether the given phone number is verified.
 */
package app.ticket.detail

import app.phone.PhoneNumber
import app.login.model.SocialUser as UserMainInfo
import app.verification.PhoneVerifier

fun UserMainInfo.toUiModel(
    phoneNumber: PhoneNumber?
) : HeaderInfoUi {
    with(user) {
        return HeaderInfoUi(
            email ?: "",
            photoNormal,
            fullName,
            socialType,
            PhoneVerifier.isPhoneVerified(this, phoneNumber),
        )
    }
}
