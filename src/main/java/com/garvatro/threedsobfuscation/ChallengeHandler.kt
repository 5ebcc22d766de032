/*
 * Runs a challenge-based authentication flow inside a ViewModel and reports progress through two
 * LiveData streams: screenState for the overall phase and dialogState for challenge content to
 * display. On construction it either runs the injected status poller or fetches challenge
 * parameters from the executor. It then builds a ChallengeRequest from the shared transaction,
 * sends it through challengeService (or through challengeClient on the older path) and maps the
 * answer to an AuthOutcome. Failure outcomes carry challenge content for dialogState, and Success
 * outcomes end the flow in CompletedState. The uiScope job holds the main flow and is cancelled by
 * cancelChallenge, while the ioScope job holds the timeout coroutine and is cancelled when
 * authentication finishes.
 */
package com.garvatro.threedsobfuscation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.sessions.standalonedochallenge.data.ChallengeParametersTaskExecutor
import com.garvatro.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.CancelChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.HtmlChallengeCompleteRequest
import com.garvatro.threeds.domain.model.InitialChallengeRequest
import com.garvatro.threeds.domain.model.NativeChallengeCompleteRequest
import com.garvatro.threeds.domain.model.OobChallengeCompleteRequest
import com.garvatro.threeds.domain.model.ResendChallengeRequest
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import com.garvatro.threeds.domain.model.UICustomization
import com.garvatro.threeds.domain.model.UiChallenge
import com.nimbusds.jose.util.Base64URL
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * minDelayMillis sets a floor on how long the initial flow runs before its result is posted, and
 * timeoutMillis is the delay handed to the timeout coroutine on the poller-progress and
 * parameter-fetch paths.
 */
internal class ChallengeHandler constructor(
    val uiCustomization: UICustomization?,
    val locale: Locale,
    private val threeDsParameters: ChallengeDetails?,
    private val transaction: ChallengeSession2,
    private val challengeService : ChallengeHandler2,
    val requestMapper: ChallengeMapper,
    val challengeClient : ThreeDsChallengeHandler? = null,
    val threeDs1Mapper: ChallengeResultParser,
    private val minDelayMillis: Long = 0,
    val pollDelayMillis: Long = 0,
    private val timeoutMillis: Long,
    private val statusPoller: AuthenticationFlow? = null,
    private val parametersExecutor: ChallengeParametersTaskExecutor? = null,
) : ViewModel() {

    /**
     * Starts as IdleState, becomes ChallengeState while a flow runs and ends as CompletedState;
     * cancelChallenge reads it to ignore cancels before the start or after the end.
     */
    internal val screenState = MutableLiveData<AuthState>()
    /**
     * Receives the challenge content from Failure outcomes and is reset to EmptyState on cancel.
     */
    internal val dialogState = MutableLiveData<ChallengeState>()

    /**
     * Passed as the Job in the launch context, so it becomes the parent of the initial flow
     * coroutine, and cancelling it stops that coroutine.
     */
    private val uiScope: CompletableJob by lazy {
        Job()
    }

    /**
     * Parent of the coroutine started by scheduleTimeout, so cancelIoScope stops a pending timeout
     * once authentication is over.
     */
    private val ioScope: CompletableJob by lazy {
        Job()
    }

    /**
     * Both streams get initial values before either flow starts, and both flows then immediately
     * set screenState to ChallengeState.
     */
    init {
        screenState.value = AuthState.IdleState
        dialogState.value = ChallengeState.EmptyState
        if (statusPoller != null) {
            startStatusPolling()
        } else {
            fetchChallengeParameters()
        }
    }

    /**
     * Shared end path: stops the pending timeout, runs finishChallengeFlow, then wraps the result
     * in Success so postResult marks the screen completed.
     */
    private suspend fun finishAuthentication(result: AuthenticationResult): AuthOutcome {
        cancelIoScope()
        finishChallengeFlow()
        return AuthOutcome.Success(result)
    }

    /**
     * The poller's outcome chooses the next step: a started challenge goes through authenticate, a
     * progress outcome stores its challenge in the transaction and sends an initial request, and a
     * success finishes directly.
     */
    private fun startStatusPolling() {
        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
        screenState.value = AuthState.ChallengeState(threeDsParameters, true)
        statusPoller?.let { poller ->
            viewModelScope.launch(uiScope + Dispatchers.Main) {
                val startTime = System.currentTimeMillis()
                val outcome = poller.runFlowCoroutine(transaction.config)
                transaction.logState(Application.IdcilIvg(""))
                val next = when (outcome) {
                    is ChallengeState2.ChallengeStarted -> {
                        authenticate(outcome.challenge)
                    }

                    is ChallengeState2.ChallengeProgress -> {
                        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
                        scheduleTimeout(timeoutMillis)
                        transaction.applyResponse(outcome.challenge)
                        invokeAuthCoroutine(AuthState2.Pending)
                    }

                    is ChallengeState2.AuthenticationSuccess -> {
                        finishAuthentication(outcome.result)
                    }
                }

                // Pads the run to at least minDelayMillis; with a minimum of 2000 and a flow that
                // took 500, it waits 1500 more, and with a flow of 2500 the remainder is negative
                // and there is no wait.
                val elapsed = System.currentTimeMillis() - startTime
                val remaining = minDelayMillis - elapsed
                if (remaining > 0) {
                    delay(remaining)
                }
                postResult(this@ChallengeHandler, next)
            }
        }
    }

    private fun cancelIoScope() {
        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
        // The isActive check makes repeated calls after the first do nothing.
        if (ioScope.isActive) {
            ioScope.cancel(CancellationException(Application.IdcilIvg("")))
        }
    }

    private fun scheduleTimeout(timeoutMs: Long) {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + timeoutMs + Application.IdcilIvg(""))
        // Runs DelayedRetryCoroutine on the IO dispatcher under ioScope with the given delay and
        // this handler, so finishing or cancelling ioScope also stops it.
        viewModelScope.launch(ioScope + Dispatchers.IO, block = DelayedRetryCoroutine(timeoutMs, this))
    }

    /**
     * Builds fresh parameters from the transaction and picks the request by state: Pending gives
     * InitialChallengeRequest, Verified gives CancelChallengeRequest, Cancelled gives
     * ResendChallengeRequest, Redirect gives HtmlChallengeCompleteRequest with its value, Failed
     * gives NativeChallengeCompleteRequest with its text and flag, and Completed gives
     * OobChallengeCompleteRequest with its flag. Every request carries the same six identifiers
     * taken from params.
     */
    internal suspend fun invokeAuthCoroutine(authState: AuthState2): AuthOutcome {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + authState)
        val params = transaction.buildChallengeParameters()
        val modelState: ChallengeRequest = when (authState) {
            is AuthState2.Pending -> {
                InitialChallengeRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL
                )
            }

            is AuthState2.Verified -> {
                CancelChallengeRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL
                )
            }

            is AuthState2.Cancelled -> {
                ResendChallengeRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL
                )
            }

            is AuthState2.Redirect -> {
                HtmlChallengeCompleteRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL,
                    authState.value
                )
            }

            is AuthState2.Failed -> {
                NativeChallengeCompleteRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL,
                    authState.text,
                    authState.flag
                )
            }

            is AuthState2.Completed -> {
                OobChallengeCompleteRequest(
                    params.threeDsServerTransactionId,
                    params.acsTransactionId,
                    params.messageVersion,
                    params.sdkTransactionId,
                    params.sdkCounterStoA,
                    params.threeDsRequestorAppURL,
                    authState.flag
                )
            }
        }

        // The answer goes through the same mapping used by the older-protocol path in
        // authenticate.
        val result = challengeService.performChallenge(modelState)
        return mapChallengeResult(result)
    }

    /**
     * Failure here carries challenge content to display rather than an error: a ThreeDS1 challenge
     * yields ClientCredentials with the ACS URL and HTML, and a ThreeDS2 challenge yields decoded
     * HTML or a native UI model. Only ChallengeFlowComplete ends the flow.
     */
    private suspend fun mapChallengeResult(result: AuthenticationChallengeResult): AuthOutcome {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + result)
        transaction.logState(Application.IdcilIvg(""))
        return when (result) {
            is AuthenticationChallengeResult.ThreeDS1ChallengeReceived -> {
                val challengeInfo = result.challenge
                AuthOutcome.Failure(
                    ThreeDsResult.ClientCredentials(
                        challengeInfo.acsUrl,
                        challengeInfo.challengeHTML
                    )
                )
            }

            is AuthenticationChallengeResult.ChallengeFlowComplete -> {
                finishAuthentication(result.result)
            }

            is AuthenticationChallengeResult.ThreeDS2ChallengeReceived -> {
                val uiChallenge = when (val challenge = result.challenge) {
                    is UiChallenge.HtmlUiChallenge -> {
                        // The challenge HTML and the optional refresh HTML arrive
                        // Base64URL-encoded and are decoded to strings; a null refresh stays null.
                        ThreeDsResult.ErrorResult(
                            Base64URL(challenge.challengeHTML).decodeToString(),
                            challenge.acsHTMLRefresh?.let { Base64URL(it).decodeToString() }
                        )
                    }

                    is UiChallenge.NativeUiChallenge -> {
                        requestMapper.toUiChallenge(challenge)
                    }
                }
                AuthOutcome.Failure(uiChallenge)
            }
        }
    }

    /**
     * Older-protocol entry point: it schedules a fixed seven-minute timeout (420000 ms) instead of
     * timeoutMillis, stores the parameters in the transaction, then asks challengeClient for the
     * challenge.
     */
    internal suspend fun authenticate(authParams: AuthParams): AuthOutcome {
        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
        scheduleTimeout(TimeUnit.MINUTES.toMillis(7))
        transaction.applyResponse(authParams)

        // The two parts of extraParams go first and last around session and merchant id, and both
        // become null when extraParams is null.
        val result = challengeClient?.requestChallenge(ThreeDS1ChallengeRequest(
            authParams.extraParams?.first,
            authParams.sessionId,
            authParams.merchantId,
            authParams.extraParams?.second
        ))

        return mapChallengeResult(result!!)
    }

    /**
     * For a Completed result it builds an error whose description joins first (or a fallback when
     * first is null), second and a closing quote. That error is wrapped with third in a
     * ProtocolErrorException and logged, sent as an error message through challengeService, and
     * the converted error then ends the flow as a Success result.
     */
    internal suspend fun reportChallengeError(authResult: AuthenticationResult2): AuthOutcome {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + authResult)
        return when (authResult) {
            is AuthenticationResult2.Completed -> {
                val secondValue = authResult.second
                val firstValue = authResult.first
                val errorInfo =
                    ChallengeError2(
                        errorCode = Application.IdcilIvg(""),
                        errorDescription = Application.IdcilIvg("") +
                                (firstValue ?: Application.IdcilIvg("")) +
                                Application.IdcilIvg("") + secondValue + '"',
                        errorDetail = Application.IdcilIvg(""),
                        errorComponentType = ChallengeErrorMessageType.CHALLENGE_RESPONSE
                    )
                val loggedError = authResult.third
                // The with block brings the log extension into scope; log receives the exception's
                // string form and returns the exception, whose details feed the mapper.
                val protocolError = with(CheckoutEventLoggerExtensions) {
                    ProtocolErrorException(
                        Application.IdcilIvg(""),
                        errorInfo,
                        loggedError,
                        null
                    ).log { error -> error.toString() }
                }
                val challengeError = requestMapper.toChallengeError(
                    transaction.buildChallengeParameters(),
                    protocolError.details
                )
                challengeService.handleError(challengeError)
                val authError = toAuthenticationError(protocolError)
                finishAuthentication(authError)
            }
        }
    }

    /**
     * When a status poller exists, it launches ProcessStartCoroutine and waits for it, because
     * coroutineScope returns only after its children finish; the transaction is reset afterwards
     * either way.
     */
    private suspend fun finishChallengeFlow() {
        statusPoller?.let {
            coroutineScope {
                // NonCancellable lets this coroutine complete even when the calling coroutine is
                // being cancelled.
                launch(Dispatchers.Main + NonCancellable, block = ProcessStartCoroutine(this@ChallengeHandler))
            }
        }
        clearTransaction()
    }

    // Aborts the running challenge and publishes a process error as the final result.
    internal suspend fun cancelChallenge() {
        val state = screenState.value
        // Returning early here keeps a cancel that comes before the start or after the end from
        // overwriting the final state.
        if (state is AuthState.CompletedState || state is AuthState.IdleState) {
            ThreeDsLogger.logMessage(Application.IdcilIvg("") + screenState.value)
            return
        }
        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
        // Cancelling uiScope stops the initial flow coroutine, so its pending postResult never
        // runs and cannot override the error set below.
        if (uiScope.isActive) {
            uiScope.cancel(CancellationException(Application.IdcilIvg("")))
        }
        // The transaction is either reset outright or, when it has a status that
        // shouldNotifyCancellation accepts, a cancellation is reported first.
        if (transaction.shouldResetOnCancel()) {
            clearTransaction()
        } else {
            val status = transaction.transactionStatus
            if (status != null && shouldNotifyCancellation(status)) {
                reportChallengeCancellation()
            }
        }
        val error = AuthenticationError(
            AuthenticationErrorType.AuthenticationProcessError,
            Application.IdcilIvg("")
        )
        // The dialog is cleared before the final state is published.
        dialogState.value = ChallengeState.EmptyState
        screenState.value = AuthState.CompletedState(error)
    }

    private suspend fun reportChallengeCancellation() {
        // Follows the same pattern as finishChallengeFlow: it runs ChallengeErrorCoroutine on Main
        // with NonCancellable and waits for it through coroutineScope.
        coroutineScope {
            launch(Dispatchers.Main + NonCancellable, block = ChallengeErrorCoroutine(this@ChallengeHandler))
        }
    }

    private fun clearTransaction() {
        transaction.reset()
        transaction.logState(Application.IdcilIvg(""))
    }

    /**
     * Gets parameters from parametersExecutor; on success it copies them into the transaction and
     * sends an initial request, and on failure it converts the error and finishes.
     */
    private fun fetchChallengeParameters() {
        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
        screenState.value = AuthState.ChallengeState(threeDsParameters, true)
        // Holds the outcome across both branches; it stays null when there is no executor, so
        // nothing is posted and the screen stays in ChallengeState.
        var errorOccurred: AuthOutcome? = null
        viewModelScope.launch(uiScope + Dispatchers.Main) {
            val startTime = System.currentTimeMillis()
            transaction.logState(Application.IdcilIvg(""))
            val executor = parametersExecutor
            if (executor != null) {
                when (val result = executor.getChallengeParametersResult()) {
                    is Result.Success -> {
                        // The success value is cast to ProcessedChallengeParameters, so a value of
                        // any other type throws ClassCastException.
                        val processedParameters = result.value as ProcessedChallengeParameters
                        ThreeDsLogger.logMessage(Application.IdcilIvg(""))
                        scheduleTimeout(timeoutMillis)
                        transaction.transactionStatus = processedParameters.protocolVersion
                        transaction.acsTransactionId =
                            processedParameters.acsTransactionId
                        transaction.acsUrl = processedParameters.acsUrl
                        transaction.acsPublicKey = processedParameters.acsPublicKey
                        transaction.threeDsServerTransactionId = processedParameters.threeDsServerTransactionId
                        // initialized is set only after every field is assigned and before
                        // invokeAuthCoroutine reads them through buildChallengeParameters.
                        transaction.initialized = true
                        errorOccurred = invokeAuthCoroutine(AuthState2.Pending)
                    }

                    is Result.Failure -> {
                        val authError = toAuthenticationErrorOrInternal(result.error)
                        errorOccurred = finishAuthentication(authError)
                    }
                }
            }

            val elapsed = System.currentTimeMillis() - startTime
            val remaining = minDelayMillis - elapsed
            if (remaining > 0) {
                delay(remaining)
            }
            // Posts only when an outcome was produced.
            errorOccurred?.let { postResult(this@ChallengeHandler, it) }
        }
    }

    companion object {
        /**
         * Uses postValue so it can be called from any thread; a Failure updates only dialogState
         * and leaves the screen in ChallengeState, while a Success logs and sets CompletedState
         * with the result.
         */
        private fun postResult(handler: ChallengeHandler, outcome: AuthOutcome) {
            if (outcome is AuthOutcome.Failure) {
                handler.dialogState.postValue(toChallengeState(outcome.error, false))
                return
            }
            if (outcome is AuthOutcome.Success) {
                handler.transaction.logState(Application.IdcilIvg(""))
                handler.screenState.postValue(AuthState.CompletedState(outcome.result))
            }
        }
    }
}
