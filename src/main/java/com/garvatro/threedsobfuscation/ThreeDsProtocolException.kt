package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Exception thrown when a protocol issue is detected during a 3DS authentication transaction.
 */
open class ThreeDsProtocolException(
    message: String,
    detail: String? = null,
    cause: Throwable? = null,
) : AuthenticationException(AuthenticationErrorType.ThreeDS2ProtocolError, message, detail, cause)
