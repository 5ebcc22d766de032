package validation

import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User

/**
 * Whether the user's profile is complete: an email, a birthday and a gender are set, and the phone
 * number is verified.
 */
fun User.isValid(phone: PhoneNumber?): Boolean =
    !email.isNullOrBlank() && !birthday.isNullOrBlank() && !gender.isNullOrBlank() && phone?.isVerified == true
