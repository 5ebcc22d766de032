/*
 * Models the outcome of a network call as a success with a typed body, a server error with an
 * optional parsed body, or a thrown failure.
 */
package com.garvatro.threedsobfuscation

import okhttp3.Headers

internal sealed class CallResponse<out S> {

    data class Success<T : Any>(
            val body: T,
            val code: Int,
            val headers: Headers,
    ) : CallResponse<T>()

    data class ServerError(
            val body: ErrorResponse?,
            val code: Int,
            val headers: Headers?
    ) : CallResponse<Nothing>()

    data class NetworkError(val throwable: Throwable) : CallResponse<Nothing>()
}
