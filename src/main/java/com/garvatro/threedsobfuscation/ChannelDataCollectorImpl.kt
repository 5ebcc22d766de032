/*
 * Connects challenge requests to the session repository held by a SessionHolder and turns
 * repository outcomes into InteractionResult values. authenticate fills the shared
 * ChannelDataBuilder, builds AuthParams and updates the session, handleResult reads the session
 * and handle completes it. Any Exception in these calls is logged with the request label.
 * authenticate and handleResult turn it into an authentication failure, while handle only logs it.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.ChannelDataBuilder
import com.garvatro.threeds.domain.model.InteractionResult

internal class ChannelDataCollectorImpl(
    private val sessionHolder: SessionHolder,
    private val channelDataBuilder: ChannelDataBuilder
) : ChannelDataCollector, ChallengeHandler, ChallengeResultHandler {

    override suspend fun authenticate(
        request: ChallengeRequest,
        parameters: AuthenticationChannelParameters,
        channelDataApiProvider: ChannelDataBuilder.() -> Unit
    ): InteractionResult<AuthParams, AuthenticationError> {
        return try {
            // The builder is a single shared instance. Parameters are set first, then the caller's
            // lambda runs against that same builder, and only then is build called.
            channelDataBuilder.withAuthenticationParameters(parameters)
            channelDataApiProvider(channelDataBuilder)
            val params = channelDataBuilder.build()

            // Success wraps the repository value, and Failure maps its error through
            // toAuthenticationError to serve as the result.
            when (val result = sessionHolder.sessionRepository.updateSession(request, params)) {
                is SessionResult.Success -> InteractionResult.Success(result.value)
                is SessionResult.Failure -> result.error.toAuthenticationError()
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(message = Application.IdcilIvg("") + request.label, exception = exception)
            exception.toAuthenticationFailure()
        }
    }

    /**
     * Nothing is returned, so a failure to complete the session is logged and never reaches the
     * caller.
     */
    override suspend fun handle(request: ChallengeRequest) {
        try {
            sessionHolder.sessionRepository.completeSession(request)
        } catch (exception: Exception) {
            ErrorLogger.logError(message = Application.IdcilIvg("") + request.label, exception = exception)
        }
    }

    override suspend fun handleResult(request: ChallengeRequest): InteractionResult<AuthParams, AuthenticationError> {
        return try {
            // Maps the session result with the same Success and Failure branches as authenticate.
            when (val result = sessionHolder.sessionRepository.getSession(request)) {
                is SessionResult.Success -> InteractionResult.Success(result.value)
                is SessionResult.Failure -> result.error.toAuthenticationError()
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(message = Application.IdcilIvg("") + request.label, exception = exception)
            exception.toAuthenticationFailure()
        }
    }
}
