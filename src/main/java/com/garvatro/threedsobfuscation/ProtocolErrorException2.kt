package com.garvatro.threedsobfuscation

/**
 * @param errorMessage   is the detailed message to give insights about the error for this protocol
 * @param cause is the throwable cause
 */
class ProtocolErrorException2(errorMessage: String, cause: Throwable?) :
    AuthenticationInternalError(errorMessage, cause = cause)
