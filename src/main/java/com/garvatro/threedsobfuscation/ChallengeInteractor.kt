/*
 * Runs each challenge call through a ChallengeRunner session and turns the four Result variants
 * into log entries or an InteractionResult. submitChallenge yields Success only for
 * Result.Success. Every other variant, and any thrown Exception, ends as an authentication
 * failure. A ChallengeFailure from submission is also passed on to onChallengeError, which opens a
 * second runner session.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.InteractionResult

class ChallengeInteractor(
    private val runner: ChallengeRunner
) : ChallengeHandler3 {

    /**
     * Only logs: every Result variant and any caught exception is written to ThreeDsLogger, and
     * the caller gets back no outcome.
     */
    override suspend fun onChallengeError(error: ChallengeError) {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + error)
        try {
            // The lambda hands the error to the session's own onChallengeError, and the runner
            // returns that outcome as one of the four Result variants.
            when (val result = runner.run { session -> session.onChallengeError(error) }) {
                is Result.Details -> ThreeDsLogger.logMessage(Application.IdcilIvg("") + result.details)
                is Result.ChallengeFailure -> ThreeDsLogger.logMessage(Application.IdcilIvg("") + result.error)
                is Result.Success -> ThreeDsLogger.logMessage(Application.IdcilIvg(""))
                is Result.Failure -> ThreeDsLogger.logException(Application.IdcilIvg(""), result.completion)
            }
        } catch (exception: Exception) {
            ThreeDsLogger.logException(Application.IdcilIvg(""), exception)
            exception.toAuthenticationFailure()
        }
    }

    override suspend fun submitChallenge(request: ChallengeRequest): InteractionResult<ChallengeResponse, AuthenticationError> {
        return try {
            when (val result = runner.run { session -> session.submitChallenge(request = request) }) {
                is Result.Success -> InteractionResult.Success(result.value)
                is Result.Details -> {
                    ThreeDsLogger.logMessage(Application.IdcilIvg("") + result.details)
                    result.details.toAuthenticationFailure()
                }

                is Result.ChallengeFailure -> {
                    ThreeDsLogger.logException(Application.IdcilIvg(""), result.state)
                    // Suspends until the error has been reported and logged through this class's
                    // onChallengeError before the failure is returned.
                    onChallengeError(result.error)
                    // The returned error is built from result.state, while result.error goes only
                    // to the report above.
                    InteractionResult.Failure(result.state.toAuthenticationError())
                }

                is Result.Failure -> {
                    ThreeDsLogger.logException(Application.IdcilIvg(""), result.completion)
                    result.completion.toAuthenticationFailure()
                }
            }
        } catch (exception: Exception) {
            ThreeDsLogger.logException(Application.IdcilIvg(""), exception)
            exception.toAuthenticationFailure()
        }
    }
}
