/*
 * Turns a CallResponse into a Result<S>. Successes go through the subclass's request, and server
 * and network errors become typed exceptions. Any exception thrown while mapping also becomes a
 * Failure and is logged. Network failures are logged as well, while server errors are returned
 * without logging.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.domain.model.MonitoringLevel

internal abstract class SessionsApi<S : Any> {

    fun <T> mapResult(result: CallResponse<T>): Result<S> =
        try {
            when (result) {
                is CallResponse.Success -> Result.Success(request(result.body))
                is CallResponse.ServerError -> mapHttpError(result)
                is CallResponse.NetworkError -> mapNetworkError(result)
            }
        } catch (throwable: Exception) {
            // A ThreeDsException, including one thrown by request, passes through unchanged; any
            // other exception is wrapped with code 3502.
            Result.Failure(
                throwable as? ThreeDsException
                    ?: ThreeDsException("ThreeDS2ProtocolError: 3502", throwable.message, throwable),
            )
                .also {
                    SessionLogger.logMessageEvent(
                        identifier = "exception",
                        message = "Error mapping sessions response",
                        level = MonitoringLevel.ERROR,
                        throwable = it.error,
                    )
                }
        }

    /**
     * Subclasses turn a success body into S and may throw to signal a protocol error.
     */
    @Throws(ThreeDsException::class)
    abstract fun <T> request(value: T): S

    fun mapHttpError(error: CallResponse.ServerError): Result<S> = Result.Failure(
        when (error.code) {
            // 401 and 404 become InvalidSessionException with distinct codes; every other status
            // becomes a generic 3501 failure.
            401 -> {
                InvalidSessionException("invalid_session_secret", error.formatMessage { "Invalid session secret" }, null)
            }
            404 -> {
                InvalidSessionException("invalid_session_id", error.formatMessage { "Invalid session id" }, null)
            }
            else -> {
                ThreeDsException("ThreeDS2ProtocolError: 3501", error.formatMessage { "Session request failed" })
            }
        },
    )

    fun mapNetworkError(error: CallResponse.NetworkError) = Result.Failure(
        when (val throwable = error.throwable) {
            is ThreeDsException -> throwable
            is TlsFailureException -> NetworkException("certificate_transparency_checks_failed", throwable.message, throwable)
            else -> NetworkException("connection_failed", throwable.message, throwable)
        },
    ).also {
        SessionLogger.logMessageEvent(
            identifier = "exception",
            message = "SessionsApi request failed",
            level = MonitoringLevel.ERROR,
            throwable = it.error,
        )
    }

    /**
     * For example, status 500 with errorType "x" gives "Session request failed - x (HttpStatus:
     * 500)". With no body or no errorType, it gives "Session request failed - (HttpStatus: 500)".
     */
    fun CallResponse.ServerError.formatMessage(message: () -> String) =
        body?.errorType?.let { "${message()} - $it (HttpStatus: $code)" } ?: "${message()} - (HttpStatus: $code)"
}
