/*
 * Exception that carries a string error code beside an optional message and cause.
 */
package com.garvatro.threedsobfuscation

open class ThreeDsException(
    val errorCode: String,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
