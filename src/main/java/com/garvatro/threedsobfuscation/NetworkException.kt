package com.garvatro.threedsobfuscation

/** A sessions request that never got an answer from the server. */
internal class NetworkException(errorCode: String, message: String?, cause: Throwable?) :
    ThreeDsException(errorCode, message, cause)
