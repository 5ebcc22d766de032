package com.garvatro.threeds.sessions.domain.model

/**
 * A generic class that holds either a successful value or an error.
 * @param <T> The type of data.
 */
sealed class SessionsResult<out T> {

    /**
     * Successful result with the data.
     */
    data class Success<T : Any>(val result: T) : SessionsResult<T>()

    /**
     * Represents a failure of some sort.
     */
    data class Failure(val error: SessionError) : SessionsResult<Nothing>()
}
