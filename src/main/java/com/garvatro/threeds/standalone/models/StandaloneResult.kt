/*
 * Sealed result type: a Success holds a value and a Failure holds an error.
 */
package com.garvatro.threeds.standalone.models

sealed class StandaloneResult<out T, out E> {
    /**
     * The absent side is typed Nothing, so covariance lets either case stand for any
     * StandaloneResult<T, E>.
     */
    data class Success<T>(val value: T) : StandaloneResult<T, Nothing>()
    data class Failure<E>(val error: E) : StandaloneResult<Nothing, E>()
}
