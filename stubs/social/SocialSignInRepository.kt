// Stand-in for the social sign-in SDKs (Google Sign-In, Facebook Login, Kakao and Naver) behind app.social.SocialNetworkRepository: no provider can be reached here, so each sign-in ends with an error result for the screen's callback.
package social

import app.network.result.Result
import app.social.SocialNetworkRepository
import app.social.model.SocialNetwork
import com.jalverex.fever.data.model.login.LoginRequestBody
import login.LoginType

class SocialSignInRepository : SocialNetworkRepository {
    private var callback: ((LoginType, Result<LoginRequestBody>) -> Unit)? = null

    override fun login(network: SocialNetwork) {
        callback?.invoke(network.loginType, Result.Error("${network.name} sign-in is not available"))
    }

    /** No provider session is ever opened here, so there is none to close. */
    override fun logout(network: SocialNetwork) = Unit

    override fun observeForResult(callback: (LoginType, Result<LoginRequestBody>) -> Unit) {
        this.callback = callback
    }

    override fun subscribeForResult(callback: (LoginType, Result<LoginRequestBody>) -> Unit) {
        this.callback = callback
    }
}
