package account

import app.login.model.SocialLoginType
import com.jalverex.fever.login.model.User

/** A signed-in user's session: who signed in, how, and the tokens that authorize the calls. */
data class Session(
    val socialUserId: String,
    val provider: SocialLoginType,
    val accessToken: String,
    val refreshToken: String,
    val socialAccessToken: String?,
    val user: User,
)
