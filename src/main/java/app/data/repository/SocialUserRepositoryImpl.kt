/*
 * Serves social data tied to the stored session user. Close friends are fetched from SocialApi for
 * that user, and getSocialUser wraps the session object itself. Both return Result.Error when no
 * session is stored.
 */
package app.data.repository

import com.jalverex.fever.data.model.social.CloseFriend
import component.AppComponent
import app.remote.api.SocialApi as RemoteSocialUserApi
import api.SuspendingLoader as DefaultConfigApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network.result.Result
import app.api.ConfigApi
import app.api.SocialApi
import session.SessionPreferences
import app.login.model.SocialUser

class SocialUserRepositoryImpl(
    private val socialUserService: SocialApi,
    private val facebookService: ConfigApi = DefaultConfigApi(),
    private val appPreferences: SessionPreferences =
        AppComponent.get().sessionPreferences(),
    private val dispatcher: CoroutineDispatcher =
        AppComponent.get().ioDispatcher(),
) : RemoteSocialUserApi {

    override suspend fun getCloseFriends(): Result<List<CloseFriend>> {
        // The return inside let exits the method, so Result.Error is reached only when the session
        // is null.
        appPreferences.session?.let { user ->
            return socialUserService.getCloseFriends(user)
        }
        return Result.Error()
    }

    /**
     * Forwards to syncSocialUser whatever session is stored, and discards any value that call
     * returns.
     */
    override suspend fun updateSocialUser(socialUser: SocialUser) {
        socialUserService.syncSocialUser(socialUser)
    }

    /**
     * Unlike getCloseFriends, this reads the session on the I/O dispatcher rather than on the
     * caller's context.
     */
    override suspend fun getSocialUser(): Result<SocialUser> = withContext(dispatcher) {
        appPreferences.session?.let {
            Result.Success(it)
        } ?: Result.Error()
    }
}
