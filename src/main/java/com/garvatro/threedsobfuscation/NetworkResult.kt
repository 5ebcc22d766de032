package com.garvatro.threedsobfuscation

import okhttp3.Headers
import java.io.IOException

/**
 * A class to represent each type of result from a request.
 */
sealed class NetworkResult<out S> {

    /** A successful result with the HTTP body type and status code */
    data class Success<S>(val data: S, val statusCode: Int, val headers: Headers) : NetworkResult<S>()

    /** An HTTP error with its status code. */
    data class HttpError(val message: String?, val code: Int, val headers: Headers?) : NetworkResult<Nothing>()

    /** Some other error occurred with the request, as a [Throwable]. */
    data class ThrowableError(val error: Throwable) : NetworkResult<Nothing>()

    /** An IO error occurred during the HTTP request. */
    data class IoError(val error: IOException) : NetworkResult<Nothing>()
}
