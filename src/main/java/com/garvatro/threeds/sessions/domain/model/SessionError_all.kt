/*
 * Helpers that turn a null value or a thrown Exception into a SessionError carrying the given
 * code.
 */
package com.garvatro.threeds.sessions.domain.model

@Throws(SessionError::class)
internal fun <T> sessionsCheckNotNull(
        value: T?,
        errorCode: String
): T {
    if (value == null) {
        throw SessionError(errorCode)
    }
    return value
}

@Throws(SessionError::class)
internal inline fun <T> tryOrThrow(
        errorCode: String,
        content: () -> T
): T =
        try {
            content()
        } catch (e: Exception) {
            // The caught exception becomes the cause; an Error is not an Exception, so it passes
            // through unwrapped.
            throw SessionError(errorCode, cause = e)
        }
