package login

/** How the user signed in; [type] is the value stored with the session. */
enum class LoginType(val type: String) {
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
