package com.garvatro.threeds.standalone.api

import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.standalone.dochallenge.models.InternalChallengeParameters
import com.garvatro.threeds.standalone.models.ConfigParameters
import com.garvatro.threedsobfuscation.ChallengeRunner
import com.garvatro.threedsobfuscation.SdkParams

/**
 * Represents data that CES will need to send to the ACS in order to make an AReq message
 */
interface StandaloneAuthenticationDetails {

    /**
     * Transaction ID of this SDK session
     */
    val sdkTransactionId: String

    /**
     * Object containing data encrypted by the SDK for the ACS
     */
    val authenticationChannelParameters: AuthenticationChannelParameters

    /**
     * Security provider to run an authentication challenge
     * Null before [initialise] is called
     */
    val authenticationSecurityProvider: ChallengeRunner?

    /**
     * Creates the AuthenticationParams Json string and prepares security objects.
     *
     * Must be called only once. Once the authentication has been processed, [reset] must be called
     * to free objects and allow calling this method again.
     *
     * @param params SDK parameters the transaction should use
     */
    fun initialise(params: SdkParams)

    /**
     * Sets InternalChallengeParameters (these properties will be passed to ChallengeActivity)
     */
    fun setInternalChallengeParameters(internalChallengeParameters: InternalChallengeParameters?)

    /**
     * Sets Config Parameters
     */
    fun setConfigParameters(configParameters: ConfigParameters)

    /**
     * Sets the time out for the challenge
     */
    fun setTimeOut(timeOut: Int)

    /**
     * Cleans encryption parameters so the transaction can be created again with fresh data
     */
    fun reset()
}
