package com.garvatro.threeds.standalone.api

import android.app.Activity
import com.garvatro.threeds.AuthenticationCallback
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.standalone.dochallenge.models.ChallengeParameters
import com.garvatro.threeds.standalone.models.AuthenticationRequestParameters
import com.garvatro.threeds.standalone.models.StandaloneResult

/**
 * A 3DS authentication transaction, usually a single user payment
 */
interface Transaction {

    /**
     * Creates an Authentication Request parameters object that will need to be sent
     * to the ACS in order to perform the authentication.
     *
     * @return AuthenticationRequestParameters if succeeded, otherwise [AuthenticationError]
     */
    val authenticationRequestParameters: StandaloneResult<AuthenticationRequestParameters, AuthenticationError>

    /**
     * Shows the ACS challenge screen so the user can authenticate a payment. The [callback] will
     * be used to notify the result depending on whether the authentication was successful
     * or not. This method launches a new Activity for the challenge, so you must call [close] to
     * close the open Activity.
     *
     * @param activity Android activity that will be used to launch the challenge
     * @param challengeParameters ACSChallenge data obtained from the ACS
     */
    fun doChallenge(activity: Activity, challengeParameters: ChallengeParameters, callback: AuthenticationCallback)

    /**
     * Closes the Challenge Activity
     */
    fun close()
}
