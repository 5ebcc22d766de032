/*
 * Turns exceptions and challenge error events into Result.Failure values for every subclass,
 * logging each one before returning it.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal abstract class AbstractResultMapper<S> : ResultMapper<S>() {

    override fun mapException(exception: Exception): Result<S> {
        // An SdkException passes through unchanged; any other exception is wrapped in a
        // ChallengeException that keeps its message as the reason and itself as the cause.
        val result = if (exception is SdkException) {
            Result.Failure(exception)
        } else {
            Result.Failure(
                ChallengeException(
                    message = Application.IdcilIvg(""),
                    reason = exception.message,
                    cause = exception,
                ),
            )
        }
        Logger.logException(Application.IdcilIvg(""), exception)
        return result
    }

    override fun mapFailure(failure: ChallengeEvent.ChallengeError): Result<S> {
        // The reason is a fixed prefix followed by the error's code.
        val result = Result.Failure(
            ChallengeException(
                message = Application.IdcilIvg(""),
                reason = Application.IdcilIvg("") + failure.code,
            ),
        )

        Logger.logException(Application.IdcilIvg(""), result.exception)
        return result
    }
}
