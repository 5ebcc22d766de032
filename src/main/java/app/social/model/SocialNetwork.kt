package app.social.model

import login.LoginType

/** A social network the user can sign in with, and the login type its sign-in is recorded as. */
enum class SocialNetwork(val loginType: LoginType) {
    Google(LoginType.GOOGLE),
    Facebook(LoginType.FACEBOOK),
    Kakao(LoginType.KAKAO),
    Naver(LoginType.NAVER),
}
