package login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the user signed in; [type] is the value stored with the session. */
@Parcelize
enum class LoginType(val type: String) : Parcelable {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    KAKAO("kakao"),
    NAVER("naver"),
    EMAIL_OTP("email_otp");

    companion object {
        /** The login type stored as [value], or null for a value no type has. */
        fun fromValue(value: String): LoginType? = entries.firstOrNull { it.type == value }
    }
}
