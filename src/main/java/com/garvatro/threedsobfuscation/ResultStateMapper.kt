/*
 * Turns each NetworkResult variant into a ChallengeResult: subclasses decide successes, HTTP
 * errors and exceptions, while transport failures become ChallengeResult.Details wrapping a
 * ConnectivityException and are logged. mapResult is the entry point, and any Exception thrown
 * while mapping is routed to mapException.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

/**
 * Maps network results to domain [ChallengeResult] states.
 */
internal abstract class ResultStateMapper<S> {
    abstract fun mapFailure(failure: NetworkResult.HttpError): ChallengeResult<S>

    abstract fun <T> mapValue(value: T, statusCode: Int): ChallengeResult<S>

    abstract fun mapException(exception: Exception): ChallengeResult<S>

    /**
     * Open so subclasses can change how I/O errors are reported; the default wraps the throwable
     * with no detailed message and logs it.
     */
    open fun mapThrowable(e: Throwable): ChallengeResult<S> {
        val result: ChallengeResult<S> = ChallengeResult.Details(
            ConnectivityException(
                message = Application.IdcilIvg(""),
                detailedMessage = null,
                throwable = e,
            )
        )
        ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
        return result
    }

    fun <T> mapResult(result: NetworkResult<T>): ChallengeResult<S> =
        try {
            when (result) {
                is NetworkResult.Success -> mapValue(result.data, result.statusCode)
                is NetworkResult.HttpError -> mapFailure(result)
                is NetworkResult.IoError -> mapThrowable(result.error)
                is NetworkResult.ThrowableError -> toErrorState(result.error)
            }
        } catch (e: Exception) {
            // Catches only Exception, so an Error thrown by a mapper propagates to the caller.
            mapException(e)
        }

    private fun toErrorState(error: Throwable): ChallengeResult<S> {
        // A ConnectivityException passes through unchanged; SslWrapperException and any other
        // throwable are wrapped, with their own message kept as the detail.
        val errorWrapper = when (error) {
            is ConnectivityException -> error
            is SslWrapperException -> ConnectivityException(
                message = Application.IdcilIvg(""),
                detailedMessage = error.message,
                throwable = error,
            )
            else -> ConnectivityException(
                message = Application.IdcilIvg(""),
                detailedMessage = error.message,
                throwable = error,
            )
        }
        ThreeDsLogger.instance.logException(Application.IdcilIvg(""), error)
        return ChallengeResult.Details(errorWrapper)
    }
}
