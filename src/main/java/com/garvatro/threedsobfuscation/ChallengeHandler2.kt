/*
 * Runs one challenge round: it submits the request through the interactor, adds one to the
 * session's attempt count, then maps the interactor's result onto an
 * AuthenticationChallengeResult. A completed challenge ends the flow with the session's
 * transaction id and status, a UI challenge is returned to be shown, and a failure ends the flow
 * carrying its error. Cancellation is checked right after each interactor call, so a cancelled
 * coroutine throws instead of acting on the result. The attempt count on the shared session is
 * read and written with no locking.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.AuthenticationCompleted
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChallengeCompleted
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.UiChallenge
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class ChallengeHandler(
    val session: ChallengeSession,
    val interactor: ChallengeInteractor,
) {
    suspend fun handleError(error: ChallengeError) {
        interactor.onChallengeError(error)
        // ensureActive throws CancellationException if the job was cancelled while the error was
        // reported, so a cancelled caller stops here.
        coroutineContext.ensureActive()
    }

    suspend fun performChallenge(request: ChallengeRequest): AuthenticationChallengeResult {

        ThreeDsLogger.logMessage(Application.IdcilIvg("") + request)

        val result = interactor.submitChallenge(request)
        coroutineContext.ensureActive()

        // Counted for every submission, failures included; e.g. a session at 2 attempts moves to
        // 3.
        val attemptCount = session.attemptCount + 1

        ThreeDsLogger.logMessage("${Application.IdcilIvg("")}${session.attemptCount}${Application.IdcilIvg("")}$attemptCount")
        // Stored only after logging, so the log line shows both the old and the new count.
        session.attemptCount = attemptCount

        return when (result) {
            is InteractionResult.Success -> {
                val response = result.value
                ThreeDsLogger.logMessage(Application.IdcilIvg("") + response)
                when (response) {
                    is ChallengeCompleted -> {
                        AuthenticationChallengeResult.ChallengeFlowComplete(
                            AuthenticationCompleted(
                                session.sdkTransId.toString(),
                                response.transactionStatus,
                            ),
                        )
                    }
                    is UiChallenge -> AuthenticationChallengeResult.ThreeDS2ChallengeReceived(response)
                }
            }
            is InteractionResult.Failure -> {
                val authError: AuthenticationError = result.error
                ThreeDsLogger.logMessage(Application.IdcilIvg("") + authError)
                AuthenticationChallengeResult.ChallengeFlowComplete(authError)
            }
        }
    }
}
