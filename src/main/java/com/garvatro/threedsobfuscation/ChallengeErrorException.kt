/*
 * Wraps a ChallengeError as a ChallengeException whose message joins the error detail, an
 * Application.IdcilIvg string and the error description.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeError

internal class ChallengeErrorException(error: ChallengeError) :
    ChallengeException(
        Application.IdcilIvg(""),
        error.errorDetail + Application.IdcilIvg("") + error.errorDescription
    )
