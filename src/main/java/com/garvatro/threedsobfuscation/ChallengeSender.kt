/*
 * Sends challenge requests and error messages for one transaction through a ChallengeTransport and
 * maps the raw responses into Result values. A challenge request is wrapped in a PayloadBuilder
 * made from the RequestBuilder's parts, turned into a logged message, serialized with Gson, passed
 * through the response transformer and posted as a UTF-8 body of the given media type. An error is
 * converted to AcsErrorDetails, logged and posted as JSON, and the reply is mapped by
 * ChallengeResultWrapper.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.threeds.Application
import com.garvatro.threeds.data.acs.AcsMessageType
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class ChallengeSender(
    private val transactionId: String,
    private val transport: ChallengeTransport,
    private val requestBuilder: RequestBuilder,
    private val resultWrapper: ChallengeResultWrapper,
    private val mediaType: MediaType
) {

    /**
     * Hands each error detail to the shared Logger as an ACS_ERROR event, passing null as the
     * second argument.
     */
    object LogErrorFunction : Function1<AcsErrorDetails, Unit> {
        override fun invoke(details: AcsErrorDetails) {

            Logger.instance.logAcsError(details, null, EventType.ACS_ERROR)

        }
    }

    /**
     * Passes the request's SdkFlags to the shared Logger unchanged.
     */
    object LogRequestFunction : Function1<SdkFlags, Unit> {
        override fun invoke(errorDetails: SdkFlags) {

            Logger.instance.logSdkFlags(errorDetails)
        }
    }

    suspend fun sendChallengeRequest(request: ChallengeRequest): Result<ChallengeResponse> {
        val payload = RequestBuilder.PayloadBuilder(
            request,
            requestBuilder.threeDsServerTransactionId,
            requestBuilder.gson,
            requestBuilder.responseTransformer,
            requestBuilder.eventLogger,
            requestBuilder.messageDecoder
        )
        // The message is logged before serialization, and the SdkFlags value that log returns is
        // what gets serialized and sent.
        val logSdkFlags: SdkFlags = with(CheckoutEventLoggerExtensions) {
            payload.toRequestMessage(request).log(LogRequestFunction)
        }
        val logValue = payload.gson.toJson(logSdkFlags)
        Logger.instance.logMessage(Application.IdcilIvg("") + logValue)

        // The transformed string, not the plain JSON written to the log, is what goes on the wire
        // as UTF-8 bytes.
        val json = payload.responseTransformer.transform(logValue)
        val requestBody = json.toByteArray(Charsets.UTF_8).toRequestBody(mediaType)
        val rawResponse = transport.postBody(transactionId, requestBody)
        // The response is mapped by the payload's own mapResult, not by resultWrapper.
        return payload.mapResult(rawResponse)
    }

    suspend fun sendError(error: ChallengeError): Result<Unit> {
        // A null errorMessageType stays null; each of the nine known types maps to the
        // AcsMessageType of the same meaning.
        val messageType = error.errorMessageType?.let { type ->
            when (type) {
                ChallengeErrorMessageType.AReq -> AcsMessageType.AUTHENTICATION_REQUEST
                ChallengeErrorMessageType.ARes -> AcsMessageType.AUTHENTICATION_RESPONSE
                ChallengeErrorMessageType.Erro -> AcsMessageType.ERROR
                ChallengeErrorMessageType.PRes -> AcsMessageType.PREPARATION_RESPONSE
                ChallengeErrorMessageType.PReq -> AcsMessageType.PREPARATION_REQUEST
                ChallengeErrorMessageType.CRes -> AcsMessageType.CHALLENGE_RESPONSE
                ChallengeErrorMessageType.CReq -> AcsMessageType.CHALLENGE_REQUEST
                ChallengeErrorMessageType.RReq -> AcsMessageType.RESULTS_REQUEST
                ChallengeErrorMessageType.RRes -> AcsMessageType.RESULTS_RESPONSE
            }
        }
        // The details are logged through LogErrorFunction first, and the object that log returns
        // is the one posted.
        val errorDetails = with(CheckoutEventLoggerExtensions) {
            AcsErrorDetails(
                threeDSServerTransId = error.threeDSServerTransId,
                acsTransId = error.acsTransId.toString(),
                messageVersion = error.messageVersion?.value,
                sdkTransId = error.sdkTransId.toString(),
                dsTransId = error.dsTransId,
                errorCode = error.errorCode,
                errorComponent = error.errorComponent.id,
                errorDescription = error.errorDescription,
                errorDetail = error.errorDetail,
                messageType = messageType
            ).log(LogErrorFunction)
        }
        val rawResponse = transport.postJson(transactionId, errorDetails)
        return resultWrapper.mapResult(rawResponse)
    }
}
