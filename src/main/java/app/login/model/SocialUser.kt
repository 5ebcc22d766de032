/*
 * Pairs a user with its id, login provider, access and refresh tokens and an optional provider
 * token; toString spells out all six fields.
 */
package app.login.model

import com.jalverex.fever.login.model.User

data class SocialUser(
  val id: String,
  val socialType: SocialLoginType,
  val accessToken: String,
  val refreshToken: String,
  val socialAccessToken: String?,
  val user: User
) {
  override fun toString(): String {
    return "SocialUser(id=$id, socialType=$socialType, accessToken=$accessToken, refreshToken=$refreshToken, socialAccessToken=$socialAccessToken, user=$user)"
  }
}
