package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

open class ChallengeException(
    message: String,
    val details: ErrorInfo,
    cause: Exception?
) : ThreeDsProtocolException(
    message,
    details.errorDetails + Application.IdcilIvg("") + details.errorDescription,
    cause
) {
    /** Wraps a failure under the given error code, with the cause's message as the error details. */
    constructor(errorCode: String, cause: Exception) :
        this(errorCode, ErrorInfo.ChallengeErrorFactory.create(cause.message.orEmpty(), null), cause)
}
