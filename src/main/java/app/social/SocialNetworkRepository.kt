package app.social

import app.network.result.Result
import app.social.model.SocialNetwork
import com.jalverex.fever.data.model.login.LoginRequestBody
import login.LoginType

/** Signs in with a social network; the login body it yields, or its error, goes to the screen's callback. */
interface SocialNetworkRepository {
    fun login(network: SocialNetwork)

    /** Signs out of the network, so its next sign-in asks for the account again. */
    fun logout(network: SocialNetwork)

    /** The callback gets each sign-in's result, with the login type it was made with. */
    fun observeForResult(callback: (LoginType, Result<LoginRequestBody>) -> Unit)

    /** As [observeForResult], for the screen that takes the results over. */
    fun subscribeForResult(callback: (LoginType, Result<LoginRequestBody>) -> Unit)
}
