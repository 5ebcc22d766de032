package app.verification

import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User

/** Whether the user's profile needs no phone check: no number state known, or a verified one. */
object PhoneVerifier {
    fun isPhoneVerified(user: User, phoneNumber: PhoneNumber?): Boolean = phoneNumber?.isVerified ?: true
}
