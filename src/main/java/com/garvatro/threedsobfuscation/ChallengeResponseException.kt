package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType

class ChallengeResponseException(
    exception: Exception,
) : ChallengeException(
    Application.IdcilIvg(""),
    ErrorInfo(
        transactionId = Application.IdcilIvg(""),
        errorCode = Application.IdcilIvg(""),
        errorDetail = exception.message ?: Application.IdcilIvg(""),
        errorMessageType = ChallengeErrorMessageType.CHALLENGE_RESPONSE,
    ),
    exception,
)
