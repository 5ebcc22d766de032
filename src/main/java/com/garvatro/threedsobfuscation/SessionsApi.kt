package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.domain.model.MonitoringLevel

internal abstract class SessionsApi<S> {

    fun <T> mapResult(result: ApiResponse<T>): Result<S> =
        try {
            when (result) {
                is ApiResponse.SessionSuccess -> Result.Success(request(result.value))
                is ApiResponse.ErrorResult -> mapHttpError(result)
                is ApiResponse.NetworkError -> mapNetworkError(result)
            }
        } catch (throwable: Exception) {
            Result.Failure(
                throwable as? ThreeDsException
                    ?: ThreeDsException("ThreeDS2ProtocolError: 3502", throwable.message, throwable),
            )
                .also {
                    SessionLogger.logMessageEvent(
                        eventType = "exception",
                        message = "Error mapping sessions response",
                        monitoringLevel = MonitoringLevel.ERROR,
                        error = it.error,
                    )
                }
        }

    @Throws(ThreeDsException::class)
    abstract fun <T> request(value: T): S

    fun mapHttpError(error: ApiResponse.ErrorResult): Result<S> = Result.Failure(
        when (error.httpStatus) {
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

    fun mapNetworkError(error: ApiResponse.NetworkError) = Result.Failure(
        when (val throwable = error.error) {
            is ThreeDsException -> throwable
            is TlsFailureException -> NetworkException("certificate_transparency_checks_failed", throwable.message, throwable)
            else -> NetworkException("connection_failed", throwable.message, throwable)
        },
    ).also {
        SessionLogger.logMessageEvent(
            eventType = "exception",
            message = "SessionsApi request failed",
            monitoringLevel = MonitoringLevel.ERROR,
            error = it.error,
        )
    }

    fun ApiResponse.ErrorResult.formatMessage(message: () -> String) =
        response?.errorType?.let { "${message()} - $it (HttpStatus: $httpStatus)" } ?: "${message()} - (HttpStatus: $httpStatus)"
}
