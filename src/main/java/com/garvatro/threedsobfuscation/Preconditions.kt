package com.garvatro.threedsobfuscation

/**
 * Throws an [AuthenticationProcessErrorException] with [message] and [details] when [condition]
 * does not hold.
 */
@Throws(AuthenticationProcessErrorException::class)
internal inline fun ensureState(condition: Boolean, message: String, details: () -> String) {
    if (!condition) {
        throw AuthenticationProcessErrorException(message, details())
    }
}
