/*
 * ChallengeException subclass that takes an ErrorInfo and an optional causing exception.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal class RequestException(error: ErrorInfo, cause: Exception?) :
    ChallengeException(Application.IdcilIvg(""), error, cause)
