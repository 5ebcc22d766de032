package phonecheck

import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User

/** Whether a user's phone number needs no verification. */
object PhoneMatcher {

    /**
     * A null phone means no phone state is known (the check is off or not loaded yet), which asks
     * for nothing; otherwise the number must be present and verified.
     */
    fun matches(user: User, phoneNumber: PhoneNumber?): Boolean =
        phoneNumber == null || (phoneNumber.phone.isNotEmpty() && phoneNumber.isVerified)
}
