/*
 * Extension helpers that wrap any value, including null, as a Success or a Failure.
 */
package com.garvatro.threeds.domain.model

internal fun <T> T.asSuccess(): InteractionResult.Success<T> = InteractionResult.Success(this)

internal fun <E> E.asFailure(): InteractionResult.Failure<E> = InteractionResult.Failure(this)
