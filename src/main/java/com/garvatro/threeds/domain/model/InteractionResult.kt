/*
 * Holds an outcome that is either a Success value or a Failure error, with typed accessors that
 * return the held side and throw otherwise.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

sealed class InteractionResult<out T, out E> {

    /**
     * With out variance, Nothing in the unused slot lets a Success fit any error type.
     */
    data class Success<T>(val value: T) : InteractionResult<T, Nothing>()
    data class Failure<E>(val error: E) : InteractionResult<Nothing, E>()

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    /**
     * Check isSuccess first, because a Failure throws IllegalStateException here.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSuccessValue(): T = when (this) {
        is Success<*> -> value as T
        is Failure<*> -> throw IllegalStateException(Application.IdcilIvg("").toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun getFailureValue(): E = when (this) {
        is Success<*> -> throw IllegalStateException(Application.IdcilIvg("").toString())
        is Failure<*> -> error as E
    }
}
