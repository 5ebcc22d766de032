package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threedsobfuscation.ChallengeError.ChallengeErrorFactory

internal class ChallengeResponseException(ex: Exception) :
    ChallengeException(
        Application.IdcilIvg(""),
        ChallengeErrorFactory.create(
            ex.message ?: Application.IdcilIvg(""),
            ChallengeErrorMessageType.CHALLENGE_RESPONSE
        ),
        ex
    )
