/*
 * Models a call outcome: a body on success, a message on failure, or a thrown cause.
 */
package com.garvatro.eventlogger.network.model

internal sealed class Result<out T> {
    data class Success<T>(val body: T) : Result<T>()

    data class Failure<T>(val errorMessage: String) : Result<T>()

    data class Error<T>(val cause: Throwable) : Result<T>()
}
