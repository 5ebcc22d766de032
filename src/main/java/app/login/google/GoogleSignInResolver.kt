package app.login.google

import androidx.activity.result.ActivityResult
import com.jalverex.fever.app.network.result.Result
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

/**
 * Simplify the Google Sign In process to return a [LoginRequestBody.GoogleLoginRequestBody]
 * object wrapped in a [Result].
 *
 */
class GoogleSignInResolver {

    /**
     * Process the result [ActivityResult] from the Google Sign In launcher and parse the data resulting from the sign in process into
     * a [LoginRequestBody.GoogleLoginRequestBody] object.
     *
     * @param data [ActivityResult]
     * @param onResponseCallback Function to be executed once we have the result from the sign in process. If something went wrong the result will be an error.
     */
    fun signIn(
        data: ActivityResult,
        onResponseCallback: (Result<LoginRequestBody>) -> Unit,
    ) {
        // The task is already complete when built from the returned intent, so getResult below
        // does not block.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data.data)

        try {
            // Throws ApiException on failure or cancellation; the catch turns that into the same
            // error result as a null account.
            val response = task.getResult(ApiException::class.java)

            if (response != null) {
                // Exactly one callback is made per call, whether success or error.
                onResponseCallback(Result.Success(LoginRequestBody.GoogleLoginRequestBody.fromGoogleAccount(response)))
            } else {
                onResponseCallback(Result.Error())
            }
        } catch (e: ApiException) {
            onResponseCallback(Result.Error())
        }
    }
}
