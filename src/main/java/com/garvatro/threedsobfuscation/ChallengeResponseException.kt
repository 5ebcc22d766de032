/*
 * Turns any exception into a challenge exception whose error is a CHALLENGE_RESPONSE challenge
 * error built from the exception's message, using a fixed fallback text when that message is null,
 * and passes the original exception along.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType

internal class ChallengeResponseException(
    exception: Exception,
) : ChallengeException(
    Application.IdcilIvg(""),
    ErrorInfo.ChallengeErrorFactory.create(
        exception.message ?: Application.IdcilIvg(""),
        ChallengeErrorMessageType.CHALLENGE_RESPONSE
    ),
    exception,
)
