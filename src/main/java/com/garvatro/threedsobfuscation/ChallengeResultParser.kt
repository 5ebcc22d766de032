/*
 * Turns a raw 3-D Secure 1 challenge result string into a ThreeDS1ChallengeResult. resolveResult
 * logs the input and rejects null or blank text. It then deserializes the text with Gson through
 * parseResponse, maps the Success or Error variant through mapResponse, and checks the transaction
 * id against the request parameters. Apart from ChallengeServerException and
 * AuthenticationException, failures leave as ThreeDs1ProtocolException.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeParameters
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResult
import com.garvatro.threeds.domain.model.toThreeDS1ChallengeStatus
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

internal class ChallengeResultParser(
    private val gson: Gson,
) {

    /**
     * A Success whose transactionId differs from parameters.threeDsServerTransactionId is rejected
     * rather than returned.
     */
    fun resolveResult(
        parameters: ThreeDS1ChallengeParameters,
        rawChallengeResult: String?
    ): ThreeDS1ChallengeResult {
        return try {
            ThreeDsLogger.log(Application.IdcilIvg("") + rawChallengeResult)

            if (rawChallengeResult == null || rawChallengeResult.isBlank()) {
                throw ThreeDs1ProtocolException(
                    interfaceTag = Application.IdcilIvg(""),
                    message = Application.IdcilIvg(""),
                )
            }

            val challengeResult = parseResponse(rawChallengeResult)
                .log { result ->
                    ThreeDsLogger.logProcessingOutcome(result)
                }

            val result = challengeResult.mapResponse()

            if (parameters.threeDsServerTransactionId != result.transactionId) {
                // Transaction id does not match request
                throw ThreeDs1ProtocolException(
                    interfaceTag = Application.IdcilIvg(""),
                    message = Application.IdcilIvg(""),
                )
            }

            result
        } catch (e: ChallengeServerException) {
            throw e
        } catch (e: AuthenticationException) {
            ThreeDsLogger.logException(Application.IdcilIvg(""), e)
            throw e
        } catch (e: Exception) {
            val cause = e.cause
            val threeDS1ProtocolException = ThreeDs1ProtocolException(
                interfaceTag = Application.IdcilIvg(""),
                message = e.message,
                cause = cause,
            )
            ThreeDsLogger.logException(Application.IdcilIvg(""), e)
            throw threeDS1ProtocolException
        }
    }

    /**
     * Only JsonSyntaxException is translated here, and the JSON error becomes the cause. Other
     * Gson failures reach the generic handler in resolveResult.
     */
    private fun parseResponse(rawChallengeStatus: String): ChallengeResult = try {
        gson.fromJson(rawChallengeStatus, ChallengeResult::class.java)
    } catch (e: JsonSyntaxException) {
        // response is not valid JSON
        throw ThreeDs1ProtocolException(
            interfaceTag = Application.IdcilIvg(""),
            message = Application.IdcilIvg(""),
            cause = e
        )
    }

    private fun ChallengeResult.mapResponse(): ThreeDS1ChallengeResult = when (this) {
        is ChallengeResult.Success -> ThreeDS1ChallengeResult(
            transactionId = this.transactionId,
            status = status.toThreeDS1ChallengeStatus()
        )

        is ChallengeResult.Error -> throw ChallengeServerException(
            Application.IdcilIvg("") + this.errorCodes?.joinToString(
                prefix = Application.IdcilIvg(""),
            ).orEmpty(),
            null
        )
    }
}
