/*
 * Exposes social-network data to the app by wrapping each SocialUserApi request in the inherited
 * apiCall helper. getCloseFriends turns the response into just the friend list, while
 * syncSocialUser uploads Facebook contacts only when the account is a Facebook one and a Facebook
 * session is open.
 */
package api

import auth.FacebookSession
import com.jalverex.fever.data.api.SocialUserApi
import com.jalverex.fever.data.model.social.CloseFriend
import app.api.SocialApi
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import app.login.model.SocialLoginType as SocialNetwork
import app.login.model.SocialUser as SocialAccount

class SocialUserRemoteSource(
    private val socialUserApi: SocialUserApi,
) : BaseService(), SocialApi {

    override suspend fun getCloseFriends(user: SocialAccount): Result<List<CloseFriend>> =
        apiCall {
            // The nested user's id, not the social account's own id, identifies the user here.
            socialUserApi.getCloseFriends(user.user.id)
        }.mapSuspend {
            // Keeps only the friends list from the response data on success.
            it.data.friends
        }

    override suspend fun syncSocialUser(user: SocialAccount) {
        // Only Facebook accounts sync contacts; every other type does nothing.
        when (user.socialType) {
            SocialNetwork.FACEBOOK -> {
                // With no current Facebook session, no request is sent.
                FacebookSession.current()?.let {
                    apiCall {
                        socialUserApi.updateFacebookContacts(
                            userId = user.user.id,
                            facebookId = user.id,
                            updateContactsBody = SocialUserApi.UpdateContactsBody(it.token),
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
