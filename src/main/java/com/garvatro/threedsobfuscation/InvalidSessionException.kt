package com.garvatro.threedsobfuscation

/** The sessions API refused the session's id or secret. */
internal class InvalidSessionException(errorCode: String, message: String?, cause: Throwable?) :
    ThreeDsException(errorCode, message, cause)
