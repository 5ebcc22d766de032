/*
 * An authentication exception fixed to the AuthenticationProcessError type, which passes the
 * message and optional details through unchanged.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

open class AuthenticationProcessErrorException(
    message: String,
    details: String?
) : AuthenticationException(
    errorType = AuthenticationErrorType.AuthenticationProcessError,
    errorMessage = message,
    detail = details,
)
