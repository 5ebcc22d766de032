/*
 * Runs a 3DS1 challenge: it checks that the ACS URL, MD, term URL and PaReq are present, builds a
 * response handler for the ACS URL, logs the request, posts the form to the ACS and maps the reply
 * into an InteractionResult. Only a ChallengeResult.Value becomes a success. Every other mapped
 * case, and any exception thrown along the way, becomes a failure.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse

/**
 * ThreeDS1 challenge interactor
 * @param acsClient ACS client to use for the request
 * @param requestValidator Creates the handler that maps the ACS response
 */
internal class ThreeDS1ChallengeInteractor(
    private val requestValidator: EmptyHolder,
    private val acsClient: ChallengeFormApi,
) :
    ChallengeRequestHandler<ThreeDS1ChallengeRequest, ThreeDS1ChallengeResponse, AuthenticationError> {

    override suspend fun handleChallenge(request: ThreeDS1ChallengeRequest): InteractionResult<ThreeDS1ChallengeResponse, AuthenticationError> {
        return try {
            // Each check throws RequestValidationException on a missing field, and the catch below
            // turns that into a failure before any handler is created or request is sent.
            checkFieldPresent(Application.IdcilIvg(""), request.acsUrl)
            checkFieldPresent(Application.IdcilIvg(""), request.md)
            checkFieldPresent(Application.IdcilIvg(""), request.termUrl)
            checkFieldPresent(Application.IdcilIvg(""), request.paReq)

            val handler = requestValidator.createHandler(request.acsUrl)

            log {
                ThreeDsLogger.logEvents(
                    EventRecord(
                        monitoringLevel = MonitoringLevel.INFO,
                        event = EventSource.THREE_DS1_CHALLENGE_REQUESTED
                    )
                )
            }

            // The PaReq goes in the creq parameter, alongside MD and the term URL.
            val result = acsClient.postChallenge(
                url = request.acsUrl,
                creq = request.paReq,
                md = request.md,
                termUrl = request.termUrl
            )

            // The handler created before the post decides which of the four cases the raw response
            // falls into.
            when (val challengeResult = handler.mapResult(result)) {
                is ChallengeResult.Value -> InteractionResult.Success(
                    result = challengeResult.value
                )
                is ChallengeResult.Details -> {
                    ThreeDsLogger.logErrorDetails(Application.IdcilIvg(""), challengeResult.details)
                    InteractionResult.Failure(
                        error = challengeResult.details.toErrorCodeMap()
                    )
                }
                is ChallengeResult.ChallengeFailure -> {
                    ThreeDsLogger.logMessage(Application.IdcilIvg("") + challengeResult.state)
                    challengeResult.state.toAuthenticationFailure()
                }
                is ChallengeResult.Completion -> {
                    ThreeDsLogger.logError(Application.IdcilIvg(""), challengeResult.completion)
                    challengeResult.completion.toAuthenticationFailure()
                }
            }

        } catch (e: Exception) {
            // Validation, handler creation, network and mapping errors all end here: they are
            // logged, and the exception itself is converted into an authentication failure.
            ThreeDsLogger.logError(Application.IdcilIvg(""), e)
            e.toAuthenticationFailure()
        }
    }

    @Throws(RequestValidationException::class)
    fun checkFieldPresent(fieldName: String, value: String?) {
        // Null, empty and whitespace-only values all count as missing.
        if (value.isNullOrBlank()) {
            val message = Application.IdcilIvg("") + fieldName
            throw RequestValidationException(Application.IdcilIvg(""), message)
        }
    }
}
