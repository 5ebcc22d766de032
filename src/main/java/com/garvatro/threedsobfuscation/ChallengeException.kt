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
)
