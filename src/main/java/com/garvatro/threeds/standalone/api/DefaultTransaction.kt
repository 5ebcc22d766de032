/*
 * Runs one standalone 3DS transaction. Construction builds a ThreeDsSession from the
 * configuration's context, stores it on the shared ChallengeViewModelFactory object, and starts
 * background cleanup and fingerprint logging. The first getAuthenticationRequestParameters call
 * fills that shared object with session, transaction and config data, then builds encrypted
 * channel data into AuthenticationRequestParameters. doChallenge starts Checkout3DSActivity with
 * the session params and a result receiver, and close resets the shared object. Failures become
 * AuthenticationError values, which are either returned as a Failure or passed to the caller's
 * callback.
 */
package com.garvatro.threeds.standalone.api

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.sessions.data.mapper.KeyMapper
import com.garvatro.threeds.Application
import com.garvatro.threeds.AuthenticationCallback
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationParameters
import com.garvatro.threeds.standalone.dochallenge.models.ChallengeParameters
import com.garvatro.threeds.standalone.dochallenge.models.InternalChallengeParameters
import com.garvatro.threeds.standalone.models.AuthenticationRequestParameters
import com.garvatro.threeds.standalone.models.StandaloneResult
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import com.garvatro.threeds.ui.Checkout3DSActivity
import com.garvatro.threedsobfuscation.AuthenticationInternalError
import com.garvatro.threedsobfuscation.AuthenticationProcessErrorException
import com.garvatro.threedsobfuscation.AuthenticationResultNotifier
import com.garvatro.threedsobfuscation.AuthenticationResultReceiver
import com.garvatro.threedsobfuscation.ChallengeViewModelFactory
import com.garvatro.threedsobfuscation.ChannelData
import com.garvatro.threedsobfuscation.EventRecord
import com.garvatro.threedsobfuscation.EventSource
import com.garvatro.threedsobfuscation.InvalidStateException
import com.garvatro.threedsobfuscation.PublicKeyEncryptorFunction
import com.garvatro.threedsobfuscation.SdkParams
import com.garvatro.threedsobfuscation.ThreeDsLogger
import com.garvatro.threedsobfuscation.ThreeDsProtocolException
import com.garvatro.threedsobfuscation.ThreeDsSession
import com.garvatro.threedsobfuscation.toAuthenticationError
import com.garvatro.threedsobfuscation.toAuthenticationErrorOrInternal
import kotlinx.coroutines.Dispatchers
import hv0.launch
import hv0.r1_2

/**
 * Default implementation of the transaction.
 * This class is the implementation of [Transaction], which contains the 3DS flow and configuration.
 */
internal class DefaultTransaction(
    private var configuration: ThreeDS2ServiceConfiguration,
    environment: Environment,
    private val standaloneParametersMapper: Mapper<ChallengeParameters, InternalChallengeParameters>
) : Transaction {
    /**
     * This is the ChallengeViewModelFactory object itself, not a new instance, so every field
     * written through it is shared with any other code that reads that object.
     */
    private val sessionState = ChallengeViewModelFactory
    /**
     * Assigned once in init from a constructor call, so the let blocks in requestParameters and
     * doChallenge run whenever construction finished.
     */
    private val sessionData: SdkParams?
    private var uiController: ThreeDsSession? = null
    /**
     * Kotlin's lazy runs this block on the first value read and caches only a successful result.
     * If the block throws, a later getAuthenticationRequestParameters call runs it again from the
     * start.
     */
    private val requestParameters: Lazy<AuthenticationRequestParameters> =
        lazy {
            // Throws before any shared field is written when there is no context or no session.
            ensureSdkReady()

            sessionData?.let { params ->
                sessionState.apply {
                    timeOutMinutes = configuration.challengeTimeout
                    initParameters = params
                    // factory is the uiController stored in init. When it is null, sdkSession and
                    // securityProvider keep their previous values.
                    factory?.let { factory ->
                        val session = factory.createAuthRequest(params.first, params.second, params.fourth)
                        sdkSession = session
                        securityProvider = factory.createTransaction(session)
                    }
                    configParameters = configuration.configParameters
                }
            }

            val directoryServerId = configuration.configParameters.directoryServerData.directoryServerID

            // Because of lazy, buildChannelData runs once and the six reads below reuse its
            // result. If it returns null, the string fields become "" and the toString fields
            // become the text "null".
            val channelData = lazy { buildChannelData(directoryServerId, KeyMapper()) }

            val messageVersion = configuration.configParameters.messageVersion
            val challengeParameters = AuthenticationRequestParameters(
                channelData.value?.deviceData ?: "",
                channelData.value?.transactionId.toString(),
                channelData.value?.appId.toString(),
                channelData.value?.ephemeralPublicKey ?: "",
                channelData.value?.referenceNumber ?: "",
                messageVersion,
            )

            challengeParameters
        }

    /**
     * Properties initialize in declaration order before this block, but requestParameters is lazy,
     * so reading sessionData in it is valid even though sessionData is assigned below.
     */
    init {
        with(configuration) {
            // uiController stays null when the configuration has no context, and ensureSdkReady
            // then rejects every later call.
            uiController = context?.let { context ->
                    ThreeDsSession(
                        context, environment, locale, uiCustomization,
                        appUri
                    ).also { startLogging(it) }
                }
        }
        // Publishes the session so that requestParameters can call createAuthRequest and
        // createTransaction on it through the shared object.
        sessionState.factory = uiController
        val parameters = AuthenticationParameters("", "", configuration.configParameters.scheme)
        sessionData = SdkParams(parameters.sessionSecret, parameters.sessionId, parameters.scheme, Application.IdcilIvg(""))
    }

    /**
     * Initializes the security provider and passes the session's channel parameters to the
     * builder. It then checks the directory server ID and public key, encrypts with them, and lets
     * the encryptor write the key provider output and the ciphertext into the builder. It returns
     * null when the session has no builder.
     */
    private fun buildChannelData(directoryServerId: String, keyMapper: KeyMapper): ChannelData? {
        val securityProvider = sessionState.securityProvider
        securityProvider?.initialize()

        val directoryServerPublicKey = configuration.configParameters.directoryServerData.directoryServerPublicKey
        val channelDataBuilder = uiController?.channelDataBuilder?.value
        channelDataBuilder?.withAuthenticationParameters(sessionState.sdkSession?.channelParameters!!)

        val publicKey = keyMapper.toPublicKey(directoryServerPublicKey)
        securityProvider?.apply {
            val encryptorFunction = PublicKeyEncryptorFunction(channelDataBuilder)
            try {
                verifyState()
                if (directoryServerId.isEmpty()) {
                    throw InvalidStateException(Application.IdcilIvg(""), Application.IdcilIvg(""))
                }
                if (publicKey.equals("")) {
                    throw InvalidStateException(Application.IdcilIvg(""), Application.IdcilIvg(""))
                }
                encryptorFunction.invoke(keyProvider.provide(), encrypt(publicKey, directoryServerId))
            } catch (exception: ThreeDsProtocolException) {
                throw exception
            } catch (exception: Exception) {
                throw AuthenticationInternalError(Application.IdcilIvg(""), cause = exception)
            }
        }
        return channelDataBuilder?.build()
    }

    /**
     * Never throws. Any exception from cleanUp, including one from a null uiController, is only
     * logged as a configuration error, so ensureSdkReady continues regardless.
     */
    private fun checkIsSdkReady() {
        try {
            uiController!!.cleanUp()
        } catch (ex: Exception) {
            ThreeDsLogger.logConfigurationError(configuration, ex.toAuthenticationErrorOrInternal())
        }
    }

    private fun startLogging(uiController: ThreeDsSession) {
        // Runs on Dispatchers.Default, so the constructor returns without waiting for cleanup or
        // fingerprint gathering.
        r1_2.d.launch(Dispatchers.Default) {
            checkIsSdkReady()
            log {
                uiController.defaultDeviceBuilder().gatherFingerprintData()
                ThreeDsLogger.logFingerprintData()
            }
        }
    }

    /**
     * Logging runs asynchronously, but the shared fields are cleared right away on the caller's
     * thread. A requestParameters value that was already computed stays cached.
     */
    override fun close() {
        r1_2.d.launch(Dispatchers.Default) {
            log {
                val level = MonitoringLevel.INFO
                ThreeDsLogger.eventLogger.enableLocalProcessor(level)
                ThreeDsLogger.logEvents(EventRecord(level, EventSource.TRANSACTION_CLOSED))
            }
        }
        // timeOutMinutes is reset to -1, not 0, alongside nulling the other shared fields.
        sessionState.apply {
            factory = null
            initParameters = null
            timeOutMinutes = -1
            sdkSession = null
            securityProvider = null
        }
    }

    override fun doChallenge(
        activity: Activity,
        parameters: ChallengeParameters,
        callback: AuthenticationCallback
    ) {
        // A success reaches the callback through the AuthenticationResultReceiver below, and a
        // failure reaches it through notifyResult in the catch block. Both go through this one
        // notifier.
        val notifier = AuthenticationResultNotifier("", callback)
        // This call sits outside the try, so a mapping exception reaches the caller directly
        // instead of the callback.
        val internalChallengeParameters = standaloneParametersMapper.map(parameters)

        try {
            ensureSdkReady()
            sessionData?.let { params ->
                val intent =
                    Checkout3DSActivity.newIntent(
                        activity,
                        params,
                        AuthenticationResultReceiver(activity, notifier), internalChallengeParameters
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                // Uses fade_in as the enter animation, and 0 means no exit animation.
                val activityOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                    activity, android.R.anim.fade_in, 0
                )
                ThreeDsLogger.logChallengeParameters(parameters)
                activity.startActivity(intent, activityOptions.toBundle())
            }

        } catch (exception: Exception) {
            // The logged error comes from toAuthenticationErrorOrInternal, while the callback
            // receives toAuthenticationError, so the two reports may not match.
            val mappedAuthenticationException = exception.toAuthenticationErrorOrInternal()
            ThreeDsLogger.logAuthenticationErrorMessage(Application.IdcilIvg(""), mappedAuthenticationException)
            notifier.notifyResult(exception.toAuthenticationError())
        }
    }

    override fun getAuthenticationRequestParameters(): StandaloneResult<AuthenticationRequestParameters, AuthenticationError> {
        return try {
            // The value is read twice. The second read returns the cached object, so construction
            // runs at most once per successful call.
            ThreeDsLogger.logAuthenticationRequest(requestParameters.value)
            StandaloneResult.Success(requestParameters.value)
        } catch (exception: Exception) {
            val authenticationException = exception.toAuthenticationErrorOrInternal()
            ThreeDsLogger.logAuthenticationErrorMessage(Application.IdcilIvg(""), authenticationException)
            // The error is mapped again here rather than reusing the logged instance.
            StandaloneResult.Failure(exception.toAuthenticationErrorOrInternal())
        }
    }

    /**
     * Logs and throws AuthenticationProcessErrorException when the context or the session is
     * missing. Otherwise it runs checkIsSdkReady, which cannot throw.
     */
    private fun ensureSdkReady() {
        if (configuration.context == null || uiController == null) {
            val authenticationException = AuthenticationError(
                AuthenticationErrorType.AuthenticationProcessError,
                Application.IdcilIvg(""),
                Application.IdcilIvg("")
            )
            ThreeDsLogger.logConfigurationError(configuration, authenticationException)
            throw AuthenticationProcessErrorException(authenticationException.errorCode, authenticationException.errorDescription)
        }

        checkIsSdkReady()
    }
}
