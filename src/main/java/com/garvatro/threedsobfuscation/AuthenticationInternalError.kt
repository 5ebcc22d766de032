/*
 * Open exception that tags a failure as InternalError and passes message, details and cause to
 * AuthenticationException.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

open class AuthenticationInternalError(
    message: String,
    details: String? = null,
    cause: Throwable? = null,
) : AuthenticationException(AuthenticationErrorType.InternalError, message, details, cause)
