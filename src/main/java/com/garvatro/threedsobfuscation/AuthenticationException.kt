/*
 * Abstract exception carrying an AuthenticationErrorType and an errorMessage; only detail and
 * cause reach Exception, so getMessage returns detail, not errorMessage.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

abstract class AuthenticationException(
    val errorType: AuthenticationErrorType,
    val errorMessage: String,
    detail: String? = null,
    cause: Throwable? = null
) : Exception(detail, cause)
