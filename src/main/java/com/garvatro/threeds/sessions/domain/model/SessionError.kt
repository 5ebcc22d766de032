package com.garvatro.threeds.sessions.domain.model

/**
 * Errors that can be returned by the SDK.
 *
 * @param sdkErrorCode defines the unique code for the error thrown.
 * @param message the detailed message about the reason for the error occurred.
 * @param cause defines the cause of the event that triggered the exception.
 */
open class SessionError(val sdkErrorCode: String,
                                 message: String? = null,
                                 cause: Throwable? = null) : Exception(message, cause)
