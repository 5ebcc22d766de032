package app.login.model

import dq0.g_2
import login.LoginType

enum class SocialLoginType(val type: String) {
  @g_2(name = "facebook") FACEBOOK("facebook"),
  @g_2(name = "google") GOOGLE("google"),
  @g_2(name = "kakao") KAKAO("kakao"),
  @g_2(name = "naver") NAVER("naver"),
  @g_2(name = "email") EMAIL("email");

  companion object {
    /**
     * The when is exhaustive with no else, so a new LoginType will not compile until it is mapped
     * here.
     */
    fun fromLoginType(loginType: LoginType): SocialLoginType = when (loginType) {
      LoginType.GOOGLE -> GOOGLE
      LoginType.FACEBOOK -> FACEBOOK
      LoginType.KAKAO -> KAKAO
      LoginType.NAVER -> NAVER
      // EMAIL_OTP has no matching name and maps to EMAIL.
      LoginType.EMAIL_OTP -> EMAIL
    }
  }
}
