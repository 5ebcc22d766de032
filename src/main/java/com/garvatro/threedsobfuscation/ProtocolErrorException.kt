/*
 * A ChallengeException that keeps the protocol ErrorInfo and builds its reason by joining the
 * given reason, error details and description, skipping any that are null.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal open class ProtocolErrorException(
    message: String,
    val details: ErrorInfo,
    reason: String? = null,
    cause: Exception? = null,
) : ChallengeException(
    message = message,
    reason = listOfNotNull(
        reason,
        details.errorDetails,
        details.errorDescription,
    ).joinToString(Application.IdcilIvg("")),
    cause = cause,
)
