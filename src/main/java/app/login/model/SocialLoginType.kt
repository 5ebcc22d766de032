/*
 * Login providers with lowercase wire names; each entry's Json name equals its type string.
 */
package app.login.model

import com.squareup.moshi.Json
import login.LoginType

enum class SocialLoginType(val type: String) {
  @Json(name = "facebook") FACEBOOK("facebook"),
  @Json(name = "google") GOOGLE("google"),
  @Json(name = "kakao") KAKAO("kakao"),
  @Json(name = "naver") NAVER("naver"),
  @Json(name = "email") EMAIL("email");

  companion object {
    /**
     * The when is exhaustive over LoginType with no else branch, so a new LoginType needs a branch
     * here; EMAIL_OTP maps to EMAIL.
     */
    fun fromLoginType(loginType: LoginType): SocialLoginType = when (loginType) {
      LoginType.GOOGLE -> GOOGLE
      LoginType.FACEBOOK -> FACEBOOK
      LoginType.KAKAO -> KAKAO
      LoginType.NAVER -> NAVER
      LoginType.EMAIL_OTP -> EMAIL
    }
  }
}
