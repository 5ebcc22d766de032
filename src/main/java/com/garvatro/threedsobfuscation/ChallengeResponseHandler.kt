/*
 * Turns the outcome of a 3-D Secure 1 challenge call into a ChallengeResult2 of
 * ThreeDS1ChallengeResponse through the three ResultStateMapper hooks: a returned value, a thrown
 * exception or an HTTP error. A value yields a Value that pairs the constructor's transactionId
 * with the returned string, while the other two paths log the problem and yield a Completion
 * wrapping an exception.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse

class ChallengeResponseHandler(val transactionId: String) : ResultStateMapper<ThreeDS1ChallengeResponse>() {

    override fun <T> mapValue(value: T, code: Int): ChallengeResult2<ThreeDS1ChallengeResponse> {
        ThreeDsLogger.instance.logMessage(Application.IdcilIvg("") + value)
        // The value must be a String: any other type, or null, throws IllegalStateException, and a
        // blank string fails the check below, so only non-blank text reaches the response.
        val encodedPares = value as? String ?: throw IllegalStateException(Application.IdcilIvg(""))
        check(encodedPares.isNotBlank()) { Application.IdcilIvg("") }
        return ChallengeResult2.Value(ThreeDS1ChallengeResponse(transactionId, encodedPares))
    }

    override fun mapException(e: Exception): ChallengeResult2<ThreeDS1ChallengeResponse> {
        // An AuthenticationException passes through unchanged; any other exception is wrapped
        // together with its message.
        val error = e as? AuthenticationException ?: ThreeDs1ProtocolException(Application.IdcilIvg(""), e.message, e)
        val failure = ChallengeResult2.Completion(error)
        ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
        return failure
    }

    override fun mapFailure(error: NetworkResult.HttpError): ChallengeResult2<ThreeDS1ChallengeResponse> {
        val code = error.code
        // The message ends with the HTTP status code, so a 404 reply gives the prefix followed by
        // 404.
        val message = Application.IdcilIvg("") + code
        val typeName = Application.IdcilIvg("")
        val failure = ChallengeResult2.Completion(
            ThreeDs1ProtocolException(typeName, message)
        )
        ThreeDsLogger.instance.logException(Application.IdcilIvg(""), failure.completion)
        return failure
    }
}
