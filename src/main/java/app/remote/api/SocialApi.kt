/*
 * Declares suspending social calls. Close friends and the social user come wrapped in Result, and
 * the user may be null; updating returns no value.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.social.CloseFriend
import app.login.model.SocialUser

interface SocialApi {
    suspend fun getCloseFriends(): Result<List<CloseFriend>>
    suspend fun getSocialUser(): Result<SocialUser?>
    suspend fun updateSocialUser(socialUser: SocialUser)
}
