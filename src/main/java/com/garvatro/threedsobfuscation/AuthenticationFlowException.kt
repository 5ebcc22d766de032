package com.garvatro.threedsobfuscation

/**
 * An SDK exception raised when the authentication flow itself fails; it is reported as an
 * authentication process error.
 */
class AuthenticationFlowException(
    errorCode: String,
    message: String? = null,
    cause: Throwable? = null,
) : ThreeDsException(errorCode, message, cause)
