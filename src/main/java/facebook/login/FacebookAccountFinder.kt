/*
 * Fetches the Graph API profile of a user who has just logged in and hands it to a callback as a
 * Result. fetchUserProfile starts an asynchronous "me" request with a fixed field list.
 * onProfileResponse receives the reply and either logs the Graph error and reports Result.Error,
 * or builds a FacebookLoginRequestBody from the JSON and the access token string.
 */
package facebook.login

import android.os.Bundle
import app.network.result.Result
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.jalverex.fever.data.model.login.LoginRequestBody
import logging.Logger
import org.json.JSONObject

internal class FacebookAccountFinder(private val logger: Logger) {

    fun fetchUserProfile(
        data: LoginResult,
        onResponseCallback: (Result<LoginRequestBody>) -> Unit,
    ) {
        val request = GraphRequest.newMeRequest(data.accessToken) { jsonObject, response ->
            onProfileResponse(onResponseCallback, data, jsonObject, response)
        }

        // Without the fields parameter the Graph API returns only a default subset of the profile,
        // so every key wanted here must be listed.
        request.parameters = Bundle().apply {
            putString(
                "fields",
                "id,first_name,middle_name,last_name,birthday,gender,email,age_range",
            )
        }

        request.executeAsync()
    }

    private fun onProfileResponse(
        onResponseCallback: (Result<LoginRequestBody>) -> Unit,
        loginResult: LoginResult,
        jsonObject: JSONObject?,
        response: GraphResponse?,
    ) {
        // A null JSON object means no profile came back. The error text is logged only when a
        // response exists, but the callback gets Result.Error in both cases.
        if (jsonObject == null) {
            response?.let {
                val message = "${it.error?.errorMessage} ${it.error?.errorType}"
                logger.logError(RuntimeException(message))
            }
            onResponseCallback(Result.Error())
            return
        }

        onResponseCallback(
            Result.Success(
                LoginRequestBody.FacebookLoginRequestBody.fromJsonObject(
                    jsonObject,
                    loginResult.accessToken.token,
                ),
            ),
        )
    }
}
