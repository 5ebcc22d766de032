/*
 * Turns the callback-based Facebook token refresh into a suspend call that returns the refreshed
 * token as a Result. getConfig suspends until the listener passed to refreshAsync resumes it from
 * either callback.
 */
package api

import app.api.ConfigApi
import app.network.result.Result
import auth.FacebookToken
import com.facebook.FacebookException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendingLoader : ConfigApi {

    override suspend fun getConfig(): Result<FacebookToken> = suspendCoroutine {
        FacebookToken.refreshAsync(LoginResultListener(it))
    }

    class LoginResultListener(private val continuation: Continuation<Result<FacebookToken>>) : FacebookToken.Callback {

        override fun onSuccess(result: FacebookToken?) {
            // A successful callback that delivers a null token is still reported as an Error with
            // no message.
            result?.let { continuation.resume(Result.Success(it)) } ?: continuation.resume(
                Result.Error()
            )
        }

        override fun onError(exception: FacebookException?) {
            continuation.resume(Result.Error(exception?.message))
        }
    }
}
