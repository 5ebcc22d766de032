package api

import auth.FacebookSession
import com.jalverex.fever.data.api.SocialUserApi
import com.jalverex.fever.data.model.social.CloseFriend
import app.api.SocialApi
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import social.SocialAccount
import social.SocialNetwork

class SocialUserRemoteSource(
    private val socialUserApi: SocialUserApi,
) : BaseService(), SocialApi {

    /**
     * Wraps the request with apiCall and then maps only a successful result down to the
     * close-friends list inside the response's data field.
     */
    override suspend fun getCloseFriends(user: SocialAccount): Result<List<CloseFriend>> =
        apiCall {
            socialUserApi.getCloseFriends(user.profile.id)
        }.mapSuspend {
            it.data.closeFriends
        }

    override suspend fun syncSocialUser(user: SocialAccount) {
        when (user.network) {
            SocialNetwork.FACEBOOK -> {
                // Without a current Facebook session nothing is sent, and the result of
                // updateFacebookContacts is discarded either way, so a failed sync never reaches
                // the caller.
                FacebookSession.current()?.let {
                    apiCall {
                        socialUserApi.updateFacebookContacts(
                            id = user.profile.id,
                            userToken = user.token,
                            body = SocialUserApi.UpdateContactsBody(it.token),
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
