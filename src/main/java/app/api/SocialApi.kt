/*
 * Suspending social contract that syncs a social user and lists that user's close friends.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.social.CloseFriend
import app.login.model.SocialUser

interface SocialApi {

    /**
     * Returns no Result, so callers get no success or failure value from it.
     */
    suspend fun syncSocialUser(socialUser: SocialUser)

    suspend fun getCloseFriends(
        socialUser: SocialUser
    ): Result<List<CloseFriend>>
}
