/*
 * Authentication error of type ConnectivityError that keeps the original error code, if any, as
 * its detail.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

class ConnectivityException(
    message: String,
    originalErrorCode: String?,
    cause: Throwable?,
) : AuthenticationException(
    errorType = AuthenticationErrorType.ConnectivityError,
    errorMessage = message,
    detail = originalErrorCode,
    cause = cause,
)
